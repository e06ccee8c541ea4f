package unnamed;

/**
 * 重编码接口
 * @param <Z> 输入编码
 * @param <R> 输出编码
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Identifies this transcoder.
     */
    String getId();

    /**
     * Turns a resource of type Z into one of type R.
     */
    com.bumptech.glide.load.engine.Resource<R> transcode(com.bumptech.glide.load.engine.Resource<Z> toTranscode);
}
