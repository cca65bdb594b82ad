package unnamed;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.List;

/**
 * Coalesces update requests into one queued message 1, which refreshes the player snapshot and
 * pushes it to every registered controller.
 */
public final class SessionUpdateHandler extends Handler {
   public final SessionCore session;
   public boolean pendingState = true;
   public boolean pendingMetadata = true;

   public SessionUpdateHandler(SessionCore session, Looper looper) {
      super(looper);
      this.session = session;
   }

   /**
    * Flags combine with AND and reset only after dispatch, so a flag stays true only if every
    * request since then passed true. For example, (true, false) then (true, true) leaves state
    * true and metadata false. hasMessages keeps at most one message queued.
    */
   public final void requestUpdate(boolean isState, boolean isMetadata) {
      this.pendingState = this.pendingState && isState;
      this.pendingMetadata = this.pendingMetadata && isMetadata;
      if (!this.hasMessages(1)) {
         this.sendEmptyMessage(1);
      }
   }

   @Override
   public final void handleMessage(Message msg) {
      SessionCore session = this.session;
      SessionStub controller = session.stub;
      if (msg.what == 1) {
         PlayerInfoSnapshot playerState = session.playerInfo;
         session.verifyPlayerAccess();
         TimelineData timeline = session.playerWrapper.getTimeline();
         session.verifyPlayerAccess();
         // The snapshot gets the current timeline and position before any controller is notified.
         PlayerInfoSnapshot updatedState = session.playerInfo = playerState.withTimeline(timeline, session.playerWrapper.getPositionInfo(), session.playerInfo.timelineChangeReason);
         boolean isState = this.pendingState;
         boolean isMetadata = this.pendingMetadata;
         PlayerInfoSnapshot previousPlayerUnbridgedForSession = controller.adjustForSession(updatedState);
         ControllerRegistry controllerLegacyStub = controller.registry;
         PlayerInfoSnapshot expectedPlayerUnbridged = controller.adjustForControllers(previousPlayerUnbridgedForSession);
         MetadataInfo expectedMetadata = expectedPlayerUnbridged.metadata;
         TimelineData timeline2 = expectedPlayerUnbridged.timeline;
         List controllerInfos = controllerLegacyStub.getControllers();
         RecordLookup controllerLegacyStubTyped = (RecordTable) controllerLegacyStub.records;

         for (int i = 0; i < controllerInfos.size(); i++) {
            ConnectedController controller2 = (ConnectedController) controllerInfos.get(i);

            try {
               if (controllerLegacyStub.contains(controller2)) {
                  controllerLegacyStub.verifyState();
                  Object entry = controllerLegacyStubTyped.get(controller2);
                  ControllerRecord ctrl2 = (ControllerRecord) entry;
                  TimelineData controllerTimeline = ctrl2.lastTimeline;
                  controllerLegacyStub.verifyState();
                  ctrl2 = (ControllerRecord) controllerLegacyStubTyped.get(controller2);
                  ctrl2.getClass();
                  MetadataInfo controllerMetadata = ctrl2.lastMetadata;
                  boolean shouldSendTimeline = isState && timeline2.equals(controllerTimeline);
                  boolean shouldSendMetadata = isMetadata && expectedMetadata.equals(controllerMetadata);
                  // Tracked controllers get their next sequence number; untracked but connected
                  // ones get 0.
                  SequenceTracker errorResult = controllerLegacyStub.getSequenceTracker(controller2);
                  int resultCode;
                  if (errorResult != null) {
                     resultCode = errorResult.nextSequence();
                  } else {
                     // An untracked controller that is no longer connected ends this dispatch round.
                     if (!session.isConnected(controller2)) {
                        break;
                     }
                     resultCode = 0;
                  }

                  controllerLegacyStub.verifyState();
                  ctrl2 = (ControllerRecord) controllerLegacyStubTyped.get(controller2);
                  controllerLegacyStub.verifyState();
                  ctrl2 = (ControllerRecord) controllerLegacyStubTyped.get(controller2);
                  controllerLegacyStub.verifyState();
                  ctrl2 = (ControllerRecord) controllerLegacyStubTyped.get(controller2);
                  // A controller with no record contributes null to the capability merge.
                  Capabilities playerError = ctrl2 != null ? ctrl2.capabilities : null;
                  session.verifyPlayerAccess();
                  Capabilities sessionPlayerError = session.playerWrapper.getCapabilities();
                  Capabilities playerErrorWithBundle = CapabilityMerger.merge(playerError, sessionPlayerError);
                  ControllerCallback controller2Cb = controller2.callback;
                  controller2Cb.getClass();
                  controller2Cb.onPlayerInfoChanged(resultCode, expectedPlayerUnbridged, playerErrorWithBundle, shouldSendTimeline, shouldSendMetadata);

                  // The record is read again after the callback and updated only if it still
                  // exists, so a controller removed in the meantime is skipped.
                  TimelineData kvo2TimelineBeforeUpdate = shouldSendTimeline ? controllerTimeline : timeline2;
                  MetadataInfo kvo2MetadataBeforeUpdate = shouldSendMetadata ? controllerMetadata : expectedMetadata;
                  controllerLegacyStub.verifyState();
                  ctrl2 = (ControllerRecord) controllerLegacyStubTyped.get(controller2);
                  if (ctrl2 != null) {
                     ctrl2.lastTimeline = kvo2TimelineBeforeUpdate;
                     ctrl2.lastMetadata = kvo2MetadataBeforeUpdate;
                  }
               }
            } catch (DeadObjectException deadException) {
               // A dead remote controller is unregistered. Any other remote failure is only
               // logged, and the loop goes on to the next controller.
               controller.registry.remove(controller2);
            } catch (RemoteException remoteException) {
               Logs.warn("MediaSessionImpl", "Exception in " + controller2, remoteException);
            }
         }

         // The flags reset only after a dispatch, so requests made before it are folded into this
         // round.
         this.pendingState = true;
         this.pendingMetadata = true;
      } else {
         ErrorReporter.unexpected(msg.what, "Invalid message what=");
      }
   }
}
