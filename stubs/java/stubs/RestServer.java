// Stand-in for the company's REST server, which can't be had here: the seven calls the program
// makes, over the data in stubs/rest-data.json, with state kept in memory while it runs. Its port
// and the cert it accepts come from stubs/rest-server.properties.
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixtatra.smartmgr.common.util.DeviceUtils;
import com.ixtatra.smartmgr.common.util.JsonMapper;
import com.ixtatra.smartmgr.entities.def.QRFlowItem;
import com.ixtatra.smartmgr.entities.resp.RfCardRSP;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class RestServer {

	private final ObjectMapper mapper = JsonMapper.getJsonMapperInstance().getObjectMapperInstance();
	private final HttpServer server;
	private final String cert;
	private final JsonNode data;
	private final Deque<String> serials = new ArrayDeque<String>();

	/** The chips registered, by mac: the posted QRFlowItem, its eid and its QR text. */
	public final Map<String, ObjectNode> chips = new LinkedHashMap<String, ObjectNode>();

	/** The cards registered, by id: the posted RfCard, whether it is bound, and its QR text. */
	public final Map<String, ObjectNode> cards = new LinkedHashMap<String, ObjectNode>();

	public RestServer(int port, String cert, Path dataFile) throws IOException {
		this.cert = cert;
		this.data = mapper.readTree(dataFile.toFile());
		for (JsonNode serial : data.get("serials"))
			serials.add(serial.asText());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		Properties settings = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get("stubs", "rest-server.properties"))) {
			settings.load(in);
		}
		int port = Integer.parseInt(settings.getProperty("port"));
		new RestServer(port, settings.getProperty("cert"), Paths.get("stubs", "rest-data.json"));
		System.out.println("[rest] listening on http://localhost:" + port);
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String path = exchange.getRequestURI().getPath();
		ObjectNode result;
		try {
			if (!cert.equals(exchange.getRequestHeaders().getFirst("cert")))
				result = result(-401, "证书无效，拒绝访问", null);
			else
				result = answer(path, query, exchange.getRequestBody().readAllBytes());
		} catch (RuntimeException e) {
			result = result(-500, "服务器错误: " + e, null);
		}
		System.out.println("[rest] " + path + " " + query + " -> " + result.get("code") + " " + result.get("msg"));
		byte[] body = mapper.writeValueAsBytes(result);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private ObjectNode answer(String path, Map<String, String> query, byte[] body) throws IOException {
		switch (path) {
		case "/ep/names":
			return result(0, null, data.get("enterprises"));
		case "/kb/vers":
			return result(0, null, data.get("versions"));
		case "/prd/lst": {
			ArrayNode list = mapper.createArrayNode();
			List<String> types = Arrays.asList(query.get("types").split(","));
			for (JsonNode prd : data.get("products")) {
				if (prd.get("eid").asText().equals(query.get("eid")) && prd.get("status").asText().equals(query.get("status"))
						&& types.contains(prd.get("type").asText())) {
					ObjectNode item = list.addObject().putObject("prd");
					item.put("id", prd.get("id").asText()).put("name", prd.get("name").asText());
					item.put("curPrice", prd.get("curPrice").asDouble());
					item.putObject("extInfo").put("amount", prd.get("amount").asDouble());
				}
			}
			return result(0, null, list);
		}
		case "/ep/pop-sn":
			return result(0, null, mapper.valueToTree(serials.poll()));
		case "/ep/wx-qrcode": {
			QRFlowItem item = mapper.readValue(body, QRFlowItem.class);
			JsonNode ep = enterprise(query.get("eid"));
			if (item.getMac() == null || item.getMac().isEmpty())
				return result(-1, "芯片号不能为空", null);
			if (ep == null)
				return result(-1, "商家不存在: " + query.get("eid"), null);
			String qr = qrText(item);
			ObjectNode chip = mapper.valueToTree(item);
			chips.put(item.getMac(), chip.put("eid", query.get("eid")).put("qr", qr));
			System.out.println("[rest] chip " + chip);
			return result(0, null, mapper.valueToTree(qr));
		}
		case "/rf/card/add": {
			RfCardRSP rsp = mapper.readValue(body, RfCardRSP.class);
			String eid = query.get("eid");
			if (enterprise(eid) == null)
				return result(-1, "商家不存在: " + eid, null);
			if (cards.containsKey(rsp.getCard().getId()) && !"true".equals(query.get("force")))
				return result(-3, "卡号已存在: " + rsp.getCard().getId(), null);
			for (JsonNode prd : mapper.valueToTree(rsp.getCard()).path("prds")) {
				if (!holds(eid, prd.get("id").asText()))
					return result(-2, "商家没有此商品: " + prd.get("id").asText(), null);
			}
			String qr = qrText(rsp.getQrFlowItem());
			ObjectNode card = mapper.valueToTree(rsp.getCard());
			cards.put(rsp.getCard().getId(), card.put("bound", "true".equals(query.get("bind"))).put("qr", qr));
			System.out.println("[rest] card " + card);
			return result(0, null, mapper.valueToTree(qr));
		}
		case "/rf/card/unbind": {
			ObjectNode card = cards.get(query.get("id"));
			if (card == null || !card.get("bound").asBoolean())
				return result(-1, "此卡尚未绑定", null);
			card.put("bound", false);
			return result(0, null, null);
		}
		default:
			return result(-404, "没有此接口: " + path, null);
		}
	}

	private JsonNode enterprise(String eid) {
		for (JsonNode ep : data.get("enterprises")) {
			if (ep.get("id").asText().equals(eid))
				return ep;
		}
		return null;
	}

	private boolean holds(String eid, String prdId) {
		for (JsonNode prd : data.get("products")) {
			if (prd.get("eid").asText().equals(eid) && prd.get("id").asText().equals(prdId))
				return true;
		}
		return false;
	}

	/** The QR text: the item's fields and the signature from DeviceUtils. */
	private String qrText(QRFlowItem item) {
		item.setSign(DeviceUtils.generateSignature(item));
		StringBuilder text = new StringBuilder("http://localhost:" + server.getAddress().getPort() + "/qr?");
		Map<String, Object> fields = mapper.convertValue(item, Map.class);
		fields.forEach((key, value) -> {
			if (value != null)
				text.append(key).append('=').append(URLEncoder.encode(value.toString(), StandardCharsets.UTF_8)).append('&');
		});
		return text.substring(0, text.length() - 1);
	}

	private ObjectNode result(int code, String msg, JsonNode data) {
		ObjectNode result = mapper.createObjectNode().put("code", code).put("msg", msg);
		result.set("data", data);
		return result;
	}
}
