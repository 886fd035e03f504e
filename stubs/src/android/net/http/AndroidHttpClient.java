package android.net.http;

import android.content.ContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Stand-in for the part of Android's AndroidHttpClient that the app calls; the class left the
 * SDK with Apache HTTP. getCompressedEntity gzips the data, as the original does, unless it is
 * shorter than Android's default minimum of 256 bytes: then the entity is the plain data.
 */
public final class AndroidHttpClient {

	private static final int MIN_GZIP_SIZE = 256;

	public static AbstractHttpEntity getCompressedEntity(byte[] data, ContentResolver resolver) throws IOException {
		if (data.length < MIN_GZIP_SIZE) {
			return new ByteArrayEntity(data);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream zipper = new GZIPOutputStream(bytes);
		zipper.write(data);
		zipper.close();
		ByteArrayEntity entity = new ByteArrayEntity(bytes.toByteArray());
		entity.setContentEncoding("gzip");
		return entity;
	}
}
