/*
 * Stream source backed by a file on disk. Equality and hashing both delegate to the File, so two
 * sources for equal File objects are interchangeable as map keys.
 */
package app.io.source;

import androidx.core.util.Preconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileStreamSource implements StreamSource {

  public final File file;

  public FileStreamSource(File file) {
    // A null file throws NullPointerException here; fromFile is the variant that returns null
    // instead.
    this.file = Preconditions.checkNotNull(file);
  }

  @Override
  public boolean equals(Object o) {
    if (o != null && o instanceof FileStreamSource) {
      FileStreamSource other = (FileStreamSource) o;
      return this.file.equals(other.file);
    }
    return false;
  }

  // Returns null when no file is given.
  public static FileStreamSource fromFile(File file) {
    return file != null ? new FileStreamSource(file) : null;
  }

  @Override
  public InputStream openStream() throws IOException {
    // Each call opens a new stream that the caller must close, and a missing file throws
    // FileNotFoundException.
    return new FileInputStream(file);
  }

  public File getFile() {
    return this.file;
  }

  @Override
  public int hashCode() {
    return file.hashCode();
  }

  @Override
  public long size() {
    // File.length returns 0 for a missing file rather than failing.
    return file.length();
  }
}
