/*
 * Turns a download request into an Observable. FileParams carries the target file, the source URL,
 * the file name and a checksum, and buildObservable passes them unchanged to
 * FileDownloader.downloadFile.
 */
package com.alnoria.android.transitfy.usecase;

import com.alnoria.android.transitfy.util.FileDownloader;

import java.io.File;

import rx.Observable;

/**
 * Download use case.
 * <p>
 * <p>
 * The use case that starts the download for a specific file.
 * </p>
 */
public class FileDownloadUseCase extends UseCase<File, FileDownloadUseCase.FileParams> {

  private FileDownloader downloader;

  public FileDownloadUseCase(FileDownloader downloader) {
    this.downloader = downloader;
  }

  @Override
  protected Observable<File> buildObservable(FileParams params) {
    // downloadFile receives file, url, fileName and checksum in that order; the three Strings
    // could be swapped without a compile error. A null params throws NullPointerException here.
    return downloader.downloadFile(params.getFile(), params.getUrl(), params.getFileName(),
        params.getChecksum());
  }

  /**
   * The fields are set only in the constructor, and the class has no setters.
   */
  public static class FileParams {

    private File file;
    private String url;
    private String fileName;
    private String checksum;

    public FileParams(File file, String url, String fileName, String checksum) {
      this.file = file;
      this.url = url;
      this.fileName = fileName;
      this.checksum = checksum;
    }

    public File getFile() {
      return file;
    }

    public String getUrl() {
      return url;
    }

    public String getFileName() {
      return fileName;
    }

    public String getChecksum() {
      return checksum;
    }

  }

}
