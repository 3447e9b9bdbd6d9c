package server;

import com.dordavex.rh.utils.SecurityUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the SDK platform's fusion server, which can't be had: a small working server on
 * 127.0.0.1 that decrypts each request and answers Init_V2, Login_V2, Pay_V2, Pay and Platform_pay
 * in the shapes that JSONParse reads. A run points the SDK's fixed host at it with the JVM's
 * http.proxyHost and http.proxyPort. Its settings are the public fields, set before start().
 */
public class FusionServer {

	public String appKey = "";
	/** ifOpenSelf: "1" for the in-house SDK, "63" for the Baidu channel. */
	public String route = "1";
	/** Update type ("0" optional, else forced); null sends no update. */
	public String updateType;
	public String updateUrl = "";
	public String updateInfo = "";
	/** Message that closes login; null leaves login open. */
	public String loginClosed;
	/** Message that closes pay; null leaves pay open. */
	public String payClosed;
	public int bdAppId;
	public String bdAppKey = "";
	public String isShowFloat = "";

	private final Map<String, String> payTokens = new ConcurrentHashMap<String, String>();
	private final Set<String> orders = ConcurrentHashMap.newKeySet();
	private HttpServer http;

	/** Starts the server on an ephemeral port of 127.0.0.1 and returns the port. */
	public int start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Decrypts the _datas field as SjDes3 encrypts it. */
	public static String decrypt(String datas, String iv, String appKey) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				new SecretKeySpec(Arrays.copyOf(appKey.getBytes(StandardCharsets.UTF_8), 24), "DESede"),
				new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8)));
		return new String(cipher.doFinal(Base64.getDecoder().decode(datas)), StandardCharsets.UTF_8);
	}

	/** Splits URL-encoded k=v&amp;... pairs, keeping their order. */
	public static Map<String, String> pairs(String query) throws IOException {
		Map<String, String> map = new java.util.LinkedHashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		JSONObject answer;
		try {
			Map<String, String> form = pairs(read(exchange.getRequestBody()));
			String iv = path.endsWith("/Pay_V2") ? payTokens.get("" + form.get("_uid")) : form.get("_timeStamp");
			Map<String, String> data = iv == null ? null : pairs(decrypt(form.get("_datas"), iv, appKey));
			System.out.println("FusionServer " + path + " " + (data == null ? form : data));
			answer = data == null ? refuse("no pay token for this uid") : answer(path, data);
		} catch (Exception e) {
			answer = refuse(String.valueOf(e));
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(String path, Map<String, String> data) throws Exception {
		JSONObject answer = new JSONObject().put("Result", true);
		if (path.endsWith("/Init_V2")) {
			answer.put("Login", loginClosed == null ? "true" : "false").put("Login_Msg", loginClosed == null ? "" : loginClosed);
			JSONObject init = new JSONObject().put("AppId", bdAppId).put("AppKey", bdAppKey).put("isShowFloat", isShowFloat);
			return answer.put("Data", new JSONObject().put("ifOpenSelf", route).put("update", updateType != null)
					.put("type", updateType == null ? "" : updateType).put("url", updateUrl).put("info", updateInfo).put("init", init));
		} else if (path.endsWith("/Login_V2")) {
			String uid = data.get("uid");
			if (uid == null || uid.equals("")) {
				return refuse("uid is empty");
			}
			String payToken = UUID.randomUUID().toString().replace("-", "");
			payTokens.put(uid, payToken);
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			String sdkToken = new JSONObject(data.get("validateParams")).optString("accessToken");
			return answer.put("Token", payToken).put("Data", new JSONObject().put("Uid", uid).put("Username", data.get("username"))
					.put("Token", UUID.randomUUID().toString()).put("SdkToken", sdkToken).put("Timestamp", timestamp)
					.put("sign", SecurityUtils.getMD5Str(uid + timestamp + appKey)).put("UserType", 0));
		} else if (path.endsWith("/Pay_V2")) {
			if (payClosed != null) {
				return refuse(payClosed);
			}
			double amount;
			try {
				amount = Double.parseDouble(data.get("amount"));
			} catch (RuntimeException e) {
				amount = 0;
			}
			if (!(amount > 0)) {
				return refuse("amount must be a positive number");
			}
			String orderid = "RH" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			orders.add(orderid);
			return answer.put("Data", order(data.get("uid"), orderid));
		} else if (path.endsWith("/Pay") || path.endsWith("/Platform_pay")) {
			if (!orders.contains("" + data.get("orderid"))) {
				return refuse("unknown order");
			}
			return path.endsWith("/Pay") ? answer.put("Data", order(data.get("uid"), data.get("orderid"))) : answer;
		}
		return refuse("unknown path " + path);
	}

	private JSONObject order(String uid, String orderid) throws Exception {
		return new JSONObject().put("ifOpenSelf", route).put("Uid", uid).put("orderid", orderid);
	}

	private static JSONObject refuse(String msg) {
		try {
			return new JSONObject().put("Result", false).put("Msg", msg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		return buffer.toString(StandardCharsets.UTF_8);
	}
}
