/*
 * Coalesces update requests into one queued message and, when it runs, refreshes the session's
 * player info with the current timeline and position, then pushes an adjusted snapshot to each
 * registered controller. requestUpdate folds its flags into pendingState and pendingMetadata and
 * posts message 1 only if none is waiting; handleMessage consumes the flags and resets them to
 * true. For each controller it derives two flags from the record's last timeline and metadata,
 * merges the record's capabilities with the player's, invokes the controller callback, then stores
 * the sent values back into the record.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.List;

public final class SessionUpdateHandler extends Handler {
   public final SessionCore session;
   /**
    * Both start true and are ANDed with each request, so one false request keeps a flag false
    * until handleMessage resets it; for example, requests (true,false) then (true,true) leave
    * state true and metadata false.
    */
   public boolean pendingState = true;
   public boolean pendingMetadata = true;

   public SessionUpdateHandler(SessionCore session, Looper looper) {
      super(looper);
      this.session = session;
   }

   public final void requestUpdate(boolean isState, boolean isMetadata) {
      this.pendingState = this.pendingState && isState;
      this.pendingMetadata = this.pendingMetadata && isMetadata;
      // Only one message 1 is queued at a time, so a burst of requests produces a single dispatch.
      if (!this.hasMessages(1)) {
         this.sendEmptyMessage(1);
      }
   }

   @Override
   public final void handleMessage(Message msg) {
      SessionCore session = this.session;
      SessionStub sessionStub = session.stub;
      if (msg.what == 1) {
         PlayerInfoSnapshot previousInfo = session.playerInfo;
         session.verifyPlayerAccess();
         TimelineData timeline = session.playerWrapper.getTimeline();
         session.verifyPlayerAccess();
         // Keeps the existing timelineChangeReason while replacing the timeline and position.
         PlayerInfoSnapshot refreshedInfo = session.playerInfo = previousInfo.withTimeline(timeline, session.playerWrapper.getPositionInfo(), session.playerInfo.timelineChangeReason);
         // The flags are read once, so every controller in this round sees the same values.
         boolean isState = this.pendingState;
         boolean isMetadata = this.pendingMetadata;
         PlayerInfoSnapshot infoForSession = sessionStub.adjustForSession(refreshedInfo);
         ControllerRegistry controllerRegistry = sessionStub.registry;
         PlayerInfoSnapshot infoForControllers = sessionStub.adjustForControllers(infoForSession);
         MetadataInfo expectedMetadata = infoForControllers.metadata;
         TimelineData expectedTimeline = infoForControllers.timeline;
         List controllerInfos = controllerRegistry.getControllers();
         RecordLookup recordTable = (RecordTable) controllerRegistry.records;

         for (int i = 0; i < controllerInfos.size(); i++) {
            ConnectedController connectedController = (ConnectedController) controllerInfos.get(i);

            try {
               // Controllers no longer in the registry are skipped.
               if (controllerRegistry.contains(connectedController)) {
                  controllerRegistry.verifyState();
                  Object entry = recordTable.get(connectedController);
                  ControllerRecord controllerRecord = (ControllerRecord) entry;
                  TimelineData controllerTimeline = controllerRecord.lastTimeline;
                  controllerRegistry.verifyState();
                  controllerRecord = (ControllerRecord) recordTable.get(connectedController);
                  controllerRecord.getClass();
                  MetadataInfo controllerMetadata = controllerRecord.lastMetadata;
                  // True only when the request allowed it and the record's last timeline equals
                  // the one being sent; metadata follows the same rule.
                  boolean shouldSendTimeline = isState && expectedTimeline.equals(controllerTimeline);
                  boolean shouldSendMetadata = isMetadata && expectedMetadata.equals(controllerMetadata);
                  SequenceTracker sequenceTracker = controllerRegistry.getSequenceTracker(connectedController);
                  int sequenceNumber;
                  if (sequenceTracker != null) {
                     sequenceNumber = sequenceTracker.nextSequence();
                  } else {
                     // An untracked controller that is no longer connected ends this dispatch round.
                     if (!session.isConnected(connectedController)) {
                        break;
                     }
                     sequenceNumber = 0;
                  }

                  controllerRegistry.verifyState();
                  controllerRecord = (ControllerRecord) recordTable.get(connectedController);
                  controllerRegistry.verifyState();
                  controllerRecord = (ControllerRecord) recordTable.get(connectedController);
                  controllerRegistry.verifyState();
                  controllerRecord = (ControllerRecord) recordTable.get(connectedController);
                  // A missing record passes null controller capabilities to the merge.
                  Capabilities controllerCapabilities = controllerRecord != null ? controllerRecord.capabilities : null;
                  session.verifyPlayerAccess();
                  Capabilities playerCapabilities = session.playerWrapper.getCapabilities();
                  Capabilities mergedCapabilities = CapabilityMerger.merge(controllerCapabilities, playerCapabilities);
                  ControllerCallback controllerCallback = connectedController.callback;
                  controllerCallback.getClass();
                  controllerCallback.onPlayerInfoChanged(sequenceNumber, infoForControllers, mergedCapabilities, shouldSendTimeline, shouldSendMetadata);

                  // Both branches store a value equal to the expected one, because the true branch
                  // is taken only when the two compare equal.
                  TimelineData newLastTimeline = shouldSendTimeline ? controllerTimeline : expectedTimeline;
                  MetadataInfo newLastMetadata = shouldSendMetadata ? controllerMetadata : expectedMetadata;
                  controllerRegistry.verifyState();
                  controllerRecord = (ControllerRecord) recordTable.get(connectedController);
                  if (controllerRecord != null) {
                     controllerRecord.lastTimeline = newLastTimeline;
                     controllerRecord.lastMetadata = newLastMetadata;
                  }
               }
            } catch (DeadObjectException deadException) {
               // A dead binder drops the controller from the registry; other remote failures are
               // only logged and the loop moves on.
               sessionStub.registry.remove(connectedController);
            } catch (RemoteException remoteException) {
               Logs.warn("MediaSessionImpl", "Exception in " + connectedController, remoteException);
            }
         }

         // The reset also runs after a break, so the next request starts from true.
         this.pendingState = true;
         this.pendingMetadata = true;
      } else {
         ErrorReporter.unexpected(msg.what, "Invalid message what=");
      }
   }
}
