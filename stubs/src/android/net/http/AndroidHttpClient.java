package android.net.http;

import android.content.ContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Stand-in for the part of Android's AndroidHttpClient that the app calls; the class left the
 * SDK with Apache HTTP. getCompressedEntity gzips the data, as the original does.
 */
public final class AndroidHttpClient {

	public static AbstractHttpEntity getCompressedEntity(byte[] data, ContentResolver resolver) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream zipper = new GZIPOutputStream(bytes);
		zipper.write(data);
		zipper.close();
		ByteArrayEntity entity = new ByteArrayEntity(bytes.toByteArray());
		entity.setContentEncoding("gzip");
		return entity;
	}
}
