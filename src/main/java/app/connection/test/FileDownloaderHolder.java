package app.connection.test;

/**
 * The remote-file downloader as a file listener's parts hold it (ComponentHolder).
 */
public class FileDownloaderHolder extends FileDownloader {
}
