/*
 * Stand-in for the app's enrollment, one-button and polling servers, which can't be had here.
 * It enrolls authenticators (serial, secret, restore code), answers the server time, restores an
 * authenticator through the challenge and proof steps, records one-button push registrations and
 * holds login requests that polling finds and that approve/deny resolves. Run with
 * `java ... standin.RestStandInServer [port]`, or start it from a test, then set the system
 * property bma.rest.host to its base URL.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RestStandInServer {

    private static final String RESTORE_ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    /** Secrets by serial without dashes. */
    public final Map<String, byte[]> secrets = new ConcurrentHashMap<>();
    private final Map<String, byte[]> challenges = new ConcurrentHashMap<>();
    /** Push device tokens by serial; removed on deregistration. */
    public final Map<String, String> pushRegistrations = new ConcurrentHashMap<>();
    /** Held login requests by serial: request id and message; resolved ones move to results. */
    private final Map<String, String[]> heldRequests = new ConcurrentHashMap<>();
    /** "approved" or "denied" by request id. */
    public final Map<String, String> results = new ConcurrentHashMap<>();

    public RestStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        RestStandInServer server = new RestStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.start();
        System.out.println("REST stand-in at " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Holds a login request for the authenticator with this serial (dashes allowed). */
    public String holdRequest(String serial, String message) {
        String requestId = Long.toString(Math.abs(random.nextLong()));
        heldRequests.put(serial.replace("-", ""), new String[]{requestId, message});
        return requestId;
    }

    public String restoreCode(String serial) throws Exception {
        String plain = serial.replace("-", "");
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(plain.getBytes(StandardCharsets.US_ASCII));
        byte[] hash = digest.digest(secrets.get(plain));
        StringBuilder code = new StringBuilder();
        for (int i = hash.length - 10; i < hash.length; i++) {
            code.append(RESTORE_ALPHABET.charAt((hash[i] & 0xff) % RESTORE_ALPHABET.length()));
        }
        return code.toString();
    }

    /** The code for this serial at this time: HMAC-SHA1 over the 30-second interval, truncated. */
    public String code(String serial, long timeMillis) throws Exception {
        byte[] hmac = hmac(secrets.get(serial.replace("-", "")), ByteBuffer.allocate(8).putLong(timeMillis / 30000).array());
        int offset = hmac[19] & 0xf;
        int value = ByteBuffer.wrap(hmac, offset, 4).getInt() & 0x7fffffff;
        return String.format("%08d", value % 100000000);
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        return mac.doFinal(data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
            switch (path) {
                case "/enrollment/enroll2.htm": {
                    byte[] pad = Arrays.copyOf(body, 20);
                    String serial = String.format("CN-%04d-%04d-%04d", random.nextInt(10000), random.nextInt(10000), random.nextInt(10000));
                    byte[] secret = new byte[20];
                    random.nextBytes(secret);
                    secrets.put(serial.replace("-", ""), secret);
                    ByteBuffer reply = ByteBuffer.allocate(45).putLong(System.currentTimeMillis());
                    for (int i = 0; i < 20; i++) {
                        reply.put((byte) (secret[i] ^ pad[i]));
                    }
                    send(exchange, 200, reply.put(serial.getBytes(StandardCharsets.US_ASCII)).array(), "application/octet-stream");
                    break;
                }
                case "/enrollment/time.htm":
                    send(exchange, 200, ByteBuffer.allocate(8).putLong(System.currentTimeMillis()).array(), "application/octet-stream");
                    break;
                case "/enrollment/initiatePaperRestore.htm": {
                    String serial = new String(body, StandardCharsets.US_ASCII);
                    if (!secrets.containsKey(serial)) {
                        send(exchange, 404, new byte[0], "text/plain");
                        break;
                    }
                    byte[] challenge = new byte[32];
                    random.nextBytes(challenge);
                    challenges.put(serial, challenge);
                    send(exchange, 200, challenge, "application/octet-stream");
                    break;
                }
                case "/enrollment/validatePaperRestore.htm": {
                    String serial = new String(body, 0, 14, StandardCharsets.US_ASCII);
                    byte[] challenge = challenges.remove(serial);
                    byte[] signed = ByteBuffer.allocate(14 + 32).put(body, 0, 14).put(challenge == null ? new byte[32] : challenge).array();
                    byte[] expected = hmac(restoreCode(serial).getBytes(StandardCharsets.US_ASCII), signed);
                    if (challenge == null || !Arrays.equals(expected, Arrays.copyOfRange(body, 14, 34))) {
                        send(exchange, 403, new byte[0], "text/plain");
                        break;
                    }
                    byte[] secret = secrets.get(serial);
                    byte[] reply = new byte[20];
                    for (int i = 0; i < 20; i++) {
                        reply[i] = (byte) (secret[i] ^ body[34 + i]);
                    }
                    send(exchange, 200, reply, "application/octet-stream");
                    break;
                }
                case "/enrollment/pushButton":
                case "/enrollment/pushButton/deregister":
                    if (!checkCode(form)) {
                        send(exchange, 403, new byte[0], "text/plain");
                    } else {
                        if (path.endsWith("deregister")) {
                            pushRegistrations.remove(form.get("serial"));
                        } else {
                            pushRegistrations.put(form.get("serial"), form.get("deviceToken"));
                        }
                        send(exchange, 200, new byte[0], "text/plain");
                    }
                    break;
                case "/login/authenticator/pba": {
                    String[] held = checkCode(form) ? heldRequests.get(form.get("serial")) : null;
                    String json = held == null ? "null" : "{\"session\":{\"requestId\":\"" + held[0]
                            + "\",\"deviceType\":\"Windows\",\"timeCreatedInMillis\":" + System.currentTimeMillis()
                            + "},\"message\":\"" + held[1] + "\",\"callbackUrl\":\"" + baseUrl() + "/login/authenticator/pba/respond\"}";
                    send(exchange, 200, json.getBytes(StandardCharsets.UTF_8), "application/json");
                    break;
                }
                case "/login/authenticator/pba/respond": {
                    String[] held = heldRequests.get(form.get("serial"));
                    if (held == null || !held[0].equals(form.get("requestId")) || !checkCode(form)) {
                        // A request that is not held (answered or expired) is refused with a message.
                        send(exchange, 200, "{\"error\":\"request not found\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                        break;
                    }
                    heldRequests.remove(form.get("serial"));
                    results.put(held[0], "true".equals(form.get("approve")) ? "approved" : "denied");
                    // An empty body with Content-Length 0 is the app's sign of success.
                    send(exchange, 200, new byte[0], "text/plain");
                    break;
                }
                default:
                    send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            send(exchange, 500, new byte[0], "text/plain");
        }
    }

    /** True when the form's code is the current one for its serial (or the one before). */
    private boolean checkCode(Map<String, String> form) throws Exception {
        String serial = form.get("serial");
        String code = form.get(form.containsKey("authToken") ? "authToken" : "code");
        if (serial == null || code == null || !secrets.containsKey(serial)) {
            return false;
        }
        long now = System.currentTimeMillis();
        return code.equals(code(serial, now)) || code.equals(code(serial, now - 30000));
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
