package cn.lorvinia.lessee.net.data;

/**
 * Push switch stored on the server for this user and device: 1 open, 0 closed.
 */
public class ResVoiceOpen {
    public int openPush;
}
