// Stand-in for media3 VideoFrameProcessor.Factory, the parameter type of SingleInputVideoGraph.Factory's constructor.
package unnamed;

public interface FrameProcessorFactory {
}
