package app.video;

/**
 * Callback a caller of VideoPlayerManager.play may pass; play only tests it for null.
 */
public interface VideoCallback
{
}
