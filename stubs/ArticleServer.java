/*
 * Stand-in for the article API (GET /index.php?m=Article&a=lists), which can't be reached here.
 * It serves page "page" of "pageSize" of the articles of "typeid" whose title holds "keyword",
 * read from a tab-separated file (id, typeid, title, description), as
 * {"next": true|false, "data": [{"id", "title", "description"}, ...]}.
 * Run: java stubs/ArticleServer.java PORT, then point the app's HTTP proxy at PORT.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleServer {

	public static void main(String[] args) throws Exception {
		List<String[]> articles = new ArrayList<>();
		for (String line : Files.readAllLines(Path.of("stubs/articles.tsv"))) {
			articles.add(line.split("\t"));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/index.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			List<String[]> found = new ArrayList<>();
			for (String[] article : articles) {
				if (article[1].equals(query.get("typeid")) && article[2].contains(query.getOrDefault("keyword", ""))) {
					found.add(article);
				}
			}
			int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
			int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * pageSize;
			StringBuilder json = new StringBuilder("{\"next\":" + (found.size() > from + pageSize) + ",\"data\":[");
			for (int i = from; i < Math.min(found.size(), from + pageSize); i++) {
				String[] article = found.get(i);
				json.append(i > from ? "," : "").append("{\"id\":").append(article[0])
						.append(",\"title\":\"").append(article[2])
						.append("\",\"description\":\"").append(article[3]).append("\"}");
			}
			byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}
