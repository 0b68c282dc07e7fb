package cn.lorvinia.lessee.event;

/**
 * Progress of the app-update download, posted by DownloadReceiver on every change of the
 * download row. status is one of DownloadManager.STATUS_*; progress runs from 0 to 100; uri is
 * the local file URI once the file exists (DownloadManager.COLUMN_LOCAL_URI), else null.
 */
public class DownloadStatusEve {
    private long id;
    private int status;
    private int progress;
    private String uri;

    public DownloadStatusEve(long id, int status, int progress, String uri) {
        this.id = id;
        this.status = status;
        this.progress = progress;
        this.uri = uri;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public String getUri() {
        return uri;
    }
}
