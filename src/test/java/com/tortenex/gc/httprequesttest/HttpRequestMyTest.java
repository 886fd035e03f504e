/*
 * Checks HttpRequestMy's get, post and postgzip against GuideApiServer. Each call carries a
 * request code, and the answersInto callback files the answer text, or "fail", under that code.
 * The map is concurrent because answers arrive on other threads. The first test compares what the
 * server recorded for each request, including whether the body came gzipped; the second takes the
 * endpoints down so that no answer arrives.
 */
package com.tortenex.gc.httprequesttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyviren.perfecttools.jyzj.GuideTestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import guideapi.GuideApiServer;

public class HttpRequestMyTest extends GuideTestCase {

	private static HttpRequestParames parames(String url, String... nameValues) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Arguments must come as name, value, name, value; an odd count would read past the end of
		// the array.
		for (int i = 0; i < nameValues.length; i += 2) {
			pairs.add(new BasicNameValuePair(nameValues[i], nameValues[i + 1]));
		}
		HttpRequestParames parames = new HttpRequestParames();
		parames.setUrl(url);
		parames.setNameValuePairs(pairs);
		return parames;
	}

	/** Keeps each answer's text, or "fail" when textfail is called. */
	private static RequestInte answersInto(final Map<Integer, String> answers) {
		// Both callbacks write into the caller's map, so the map's size counts finished requests
		// whatever their outcome.
		return new RequestInte() {
			@Override
			public void textLoaded(String result, int code) {
				answers.put(code, result);
			}

			@Override
			public void textfail(int code, Exception e) {
				answers.put(code, "fail");
			}
		};
	}

	@Test
	public void getPostAndPostgzipReachTheServerAndHandTheAnswerBack() throws Exception {
		final Map<Integer, String> answers = new ConcurrentHashMap<Integer, String>();
		RequestInte inte = answersInto(answers);
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		// The server merges query and body fields into one params map, so the same checks hold
		// whether get sends its pairs in the URL or elsewhere.
		request.get(parames("http://api.tools.example/v180/pushlog", "gameid", "jyzj", "flag", "3"), inte, 1);
		request.post(parames("http://api.gametools.example/s100/strategySearch", "gname", "jyzj", "keyws", "奇遇"), inte, 2);
		request.postgzip(parames("http://api.gamenews.example/s100/gamezx", "gameid", "jyzj", "cpi", "2"), inte, 3,
				RuntimeEnvironment.getApplication());
		// All three calls are in flight together, so no answer is read until all three are in.
		waitUntil(() -> answers.size() == 3);

		GuideApiServer.Recorded get = GuideApiServer.recorded("pushlog").get(0);
		assertEquals("jyzj", get.params.get("gameid"));
		assertEquals("3", get.params.get("flag"));
		// Each answer is the server's JSON text passed back unchanged, so it parses as JSON here.
		assertTrue(new JSONObject(answers.get(1)).getBoolean("success"));

		GuideApiServer.Recorded post = GuideApiServer.recorded("strategySearch").get(0);
		assertEquals("奇遇", post.params.get("keyws"));
		assertFalse(post.gzip);
		assertEquals(3, new JSONObject(answers.get(2)).getJSONArray("cxjg").length());

		// 短于压缩下限的请求体不压缩, 也不声称gzip
		GuideApiServer.Recorded small = GuideApiServer.recorded("gamezx").get(0);
		assertFalse(small.gzip);
		assertEquals("gameid=jyzj&cpi=2", small.body);
		assertEquals("3", new JSONObject(answers.get(3)).getString("npi"));

		// 100 copies of 字 stay within feedbak's 200-character limit, yet the body must be long
		// enough for postgzip to compress. The server gunzips it before parsing, so the text must
		// come back whole.
		String info = new String(new char[100]).replace('\0', '字');
		request.postgzip(parames("http://api.tools.example/s100/feedbak", "info", info, "qq", "1"), inte, 4,
				RuntimeEnvironment.getApplication());
		waitUntil(() -> answers.size() == 4);
		GuideApiServer.Recorded gzip = GuideApiServer.recorded("feedbak").get(0);
		assertTrue(gzip.gzip);
		assertEquals(info, gzip.params.get("info"));
		assertEquals("1", gzip.params.get("qq"));
		assertTrue(new JSONObject(answers.get(4)).getBoolean("success"));
	}

	@Test
	public void aRequestThatGetsNoAnswerEndsInTextfail() throws Exception {
		final Map<Integer, String> answers = new ConcurrentHashMap<Integer, String>();
		RequestInte inte = answersInto(answers);
		// The server still records requests for these endpoints but closes the connection without
		// replying, so each of the three calls must end in textfail.
		GuideApiServer.down("pushlog", "strategySearch", "gamezx");
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		request.get(parames("http://api.tools.example/v180/pushlog", "gameid", "jyzj"), inte, 1);
		request.post(parames("http://api.gametools.example/s100/strategySearch", "keyws", "奇遇"), inte, 2);
		request.postgzip(parames("http://api.gamenews.example/s100/gamezx", "cpi", "2"), inte, 3,
				RuntimeEnvironment.getApplication());
		waitUntil(() -> answers.size() == 3);
		assertEquals("fail", answers.get(1));
		assertEquals("fail", answers.get(2));
		assertEquals("fail", answers.get(3));
	}
}
