/*
 * Stand-in for the game's server (stubs/server), which is not rebuilt here: a small HTTP server on
 * 127.0.0.1 that answers the methods the Game321 SDK posts, keeping accounts, guests, bindings
 * and tokens in memory. Tests start it in-process; main starts it by hand.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call is a form POST to /method; every answer is {"ret": int, "msg": text, "data": ...},
 * ret 0 when it went well.
 */
public class GameServer {

	/** The port of server_url in ngames.properties. */
	public static final int DEFAULT_PORT = 18321;

	/** What gameIcon reports, 1 show and 0 hide: the recharge flag and the menu's buttons. */
	public int recharge = 1, mainBtn = 1, fbBtn = 1, bahamutBtn = 1, forumBtn = 1;

	private record Account(String id, String name, String password, String email) {
	}

	private final HttpServer mServer;
	private final Map<String, Account> mAccounts = new HashMap<>();
	private final Map<String, Account> mFacebookAccounts = new HashMap<>();
	private final Set<String> mGuests = new HashSet<>();
	/** guest id to the id of the account it is bound to */
	private final Map<String, String> mBindings = new HashMap<>();
	/** token to the id it was issued for */
	private final Map<String, String> mTokens = new HashMap<>();
	private int mLastId = 10000;

	private GameServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public static GameServer start(int port) throws IOException {
		return new GameServer(port);
	}

	public void stop() {
		mServer.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("Game server stand-in on http://127.0.0.1:" + port + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		byte[] answer;
		try {
			answer = answer(exchange.getRequestURI().getPath().substring(1), form).toString()
					.getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	private synchronized JSONObject answer(String method, Map<String, String> form) throws JSONException {
		switch (method) {
		case "guestLogin": {
			String guestId = form.get("guestId");
			if (!mGuests.contains(guestId)) {
				guestId = newId();
				mGuests.add(guestId);
			}
			return ok(new JSONObject().put("id", guestId).put("token", newToken(guestId)));
		}
		case "game321Sign": {
			String name = form.get("username");
			if (isEmpty(name) || isEmpty(form.get("password"))) {
				return error(1, "Account name and password are needed");
			}
			if (mAccounts.containsKey(name)) {
				return error(2, "The account name " + name + " is taken");
			}
			Account account = new Account(newId(), name, form.get("password"), form.getOrDefault("email", ""));
			mAccounts.put(name, account);
			boolean bound = bind(form.get("guestId"), account.id());
			// data is a JSON text here, not an object
			return ok(new JSONObject().put("id", account.id()).put("name", name).put("email", account.email())
					.put("token", newToken(account.id())).put("bind", bound ? "1" : "0").toString()).put("msg", "success");
		}
		case "game321Login": {
			Account account = mAccounts.get(form.get("username"));
			if (account == null || !account.password().equals(form.get("password"))) {
				return error(3, "Wrong account or password");
			}
			bind(form.get("guestId"), account.id());
			return ok(new JSONObject().put("id", account.id()).put("token", newToken(account.id())));
		}
		case "facebookLogin": {
			String token = form.get("token");
			if (isEmpty(token)) {
				return error(4, "No Facebook token");
			}
			Account account = mFacebookAccounts.get(token);
			if (account == null) {
				String id = newId();
				account = new Account(id, "Facebook user " + id, null, "null");
				mFacebookAccounts.put(token, account);
			}
			bind(form.get("guestId"), account.id());
			return ok(new JSONObject().put("id", account.id()).put("name", account.name())
					.put("email", account.email()).put("token", newToken(account.id())));
		}
		case "checkGuestIdBinding":
			return ok(mBindings.containsKey(form.get("guestId")));
		case "token":
			return mTokens.containsKey(form.get("token")) ? ok(mTokens.get(form.get("token")))
					: error(5, "Unknown token, please log in again");
		case "gameIcon":
			return ok(recharge).put("btns", new JSONObject().put("main_btn", mainBtn).put("fb_btn", fbBtn)
					.put("bahamut_btn", bahamutBtn).put("forum_btn", forumBtn));
		default:
			return error(404, "Unknown method " + method);
		}
	}

	/** Binds a known guest that is not bound yet to the account. */
	private boolean bind(String guestId, String accountId) {
		if (!mGuests.contains(guestId) || mBindings.containsKey(guestId)) {
			return false;
		}
		mBindings.put(guestId, accountId);
		return true;
	}

	private String newId() {
		return String.valueOf(++mLastId);
	}

	private String newToken(String id) {
		String token = UUID.randomUUID().toString();
		mTokens.put(token, id);
		return token;
	}

	private static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	private static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("ret", 0).put("msg", "ok").put("data", data);
	}

	private static JSONObject error(int ret, String msg) throws JSONException {
		return new JSONObject().put("ret", ret).put("msg", msg);
	}
}
