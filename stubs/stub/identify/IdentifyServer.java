/*
 * Stand-in for the stone identify server that InfoStoneWorker calls: the real service can't be had here.
 * A small local HTTP server (JDK com.sun.net.httpserver, bound to the loopback interface) holding a small
 * catalogue of stones (name, wiki URL, description, image URLs):
 *   POST /identify          body = the image file (PNG, JPEG, GIF or BMP). The stones are ranked by how
 *                           close each stone's colour is to the image's average colour, so the answer comes
 *                           from the image's own pixels and different images give different answers. The
 *                           answer has the StoneResponse shape:
 *                           {"error_message":null,"error_code":0,"data":[ResultModel, ...]} (best first,
 *                           at most 5); an unreadable image gives error_code 400 and no data.
 *   GET  /images/<id>-<n>.png  a small generated PNG in the stone's colour (the URLs in listImage).
 * Start: java stubs/stub/identify/IdentifyServer.java [port]   (default 8731; the app's identify_server_url)
 * Tests start it in-process: new IdentifyServer(port).start() ... stop().
 */
package stub.identify;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class IdentifyServer {

    public static final int DEFAULT_PORT = 8731;
    /** Results per answer, best first. */
    public static final int MAX_RESULTS = 5;
    /** Images per stone in listImage. */
    public static final int IMAGES_PER_STONE = 2;

    /** One catalogue entry; rgb is the stone's typical colour, the one an image is compared with. */
    public static final class Stone {
        public final String id;
        public final String name;
        public final int rgb;
        public final String urlWiki;
        public final String description;

        Stone(String id, String name, int rgb, String urlWiki, String description) {
            this.id = id;
            this.name = name;
            this.rgb = rgb;
            this.urlWiki = urlWiki;
            this.description = description;
        }
    }

    public static final Stone[] CATALOGUE = {
        new Stone("amethyst", "Amethyst", 0x9966CC, "https://en.wikipedia.org/wiki/Amethyst",
            "Amethyst is a violet variety of quartz. Its colour comes from irradiation, iron impurities and trace "
                + "elements in the crystal lattice; it fades to yellow when heated."),
        new Stone("rose-quartz", "Rose Quartz", 0xF7CAC9, "https://en.wikipedia.org/wiki/Rose_quartz",
            "Rose quartz is a pale pink to rose red type of quartz, usually massive rather than crystalline. Its "
                + "colour is thought to come from microscopic fibres of a dumortierite-like mineral."),
        new Stone("malachite", "Malachite", 0x0BDA51, "https://en.wikipedia.org/wiki/Malachite",
            "Malachite is a green copper carbonate hydroxide mineral. It forms banded, botryoidal masses in the "
                + "weathered zones above copper deposits and was long ground into green pigment."),
        new Stone("lapis-lazuli", "Lapis Lazuli", 0x26619C, "https://en.wikipedia.org/wiki/Lapis_lazuli",
            "Lapis lazuli is a deep blue metamorphic rock made mostly of lazurite, often flecked with golden pyrite. "
                + "It has been mined in Afghanistan for thousands of years and ground into ultramarine."),
        new Stone("citrine", "Citrine", 0xE4D00A, "https://en.wikipedia.org/wiki/Quartz#Citrine",
            "Citrine is a yellow to pale orange variety of quartz coloured by ferric iron. Natural citrine is rare; "
                + "most stones sold under the name are heat-treated amethyst or smoky quartz."),
        new Stone("obsidian", "Obsidian", 0x1C1C21, "https://en.wikipedia.org/wiki/Obsidian",
            "Obsidian is a dark volcanic glass formed when felsic lava cools too fast for crystals to grow. It "
                + "breaks with sharp conchoidal edges and was used for blades and arrowheads."),
        new Stone("red-jasper", "Red Jasper", 0xA83228, "https://en.wikipedia.org/wiki/Jasper",
            "Jasper is an opaque, fine-grained aggregate of microgranular quartz and chalcedony. Red jasper owes "
                + "its brick red colour to iron oxide inclusions and takes a high polish."),
        new Stone("turquoise", "Turquoise", 0x40E0D0, "https://en.wikipedia.org/wiki/Turquoise",
            "Turquoise is an opaque blue-to-green hydrated phosphate of copper and aluminium. It forms in arid "
                + "regions where acidic water percolates through copper-bearing rock."),
        new Stone("carnelian", "Carnelian", 0xB31B1B, "https://en.wikipedia.org/wiki/Carnelian",
            "Carnelian is a brownish-red variety of chalcedony coloured by iron oxide. It was used by the Romans "
                + "for engraved signet rings because hot wax does not stick to it."),
        new Stone("clear-quartz", "Clear Quartz", 0xEEEEF0, "https://en.wikipedia.org/wiki/Quartz",
            "Quartz is a hard crystalline mineral of silicon and oxygen, the second most abundant mineral in the "
                + "Earth's crust. Pure rock crystal is colourless and transparent."),
        new Stone("tigers-eye", "Tiger's Eye", 0xB57924, "https://en.wikipedia.org/wiki/Tiger%27s_eye",
            "Tiger's eye is a chatoyant golden to red-brown gemstone, usually a metamorphic rock of quartz with "
                + "parallel fibres of altered crocidolite that give it a silky lustre."),
        new Stone("jade", "Jade", 0x00A86B, "https://en.wikipedia.org/wiki/Jade",
            "Jade is an ornamental rock of either nephrite or jadeite, both tough interlocking silicates. Its green "
                + "shades come from iron and chromium; it has been carved in China for millennia."),
    };

    private final HttpServer server;

    public IdentifyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/identify", this::identify);
        server.createContext("/images/", this::image);
    }

    public IdentifyServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new IdentifyServer(port).start();
        System.out.println("Identify server stand-in listening on http://localhost:" + port + "/");
    }

    /** One ranked answer entry. */
    public static final class Match {
        public final Stone stone;
        public final double accuracy;

        Match(Stone stone, double accuracy) {
            this.stone = stone;
            this.accuracy = accuracy;
        }
    }

    /** Average colour of the image as 0xRRGGBB, from at most about 40,000 evenly spread pixels. */
    public static int averageColour(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int step = Math.max(1, (int) Math.sqrt((double) width * height / 40000));
        long r = 0;
        long g = 0;
        long b = 0;
        long count = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int argb = image.getRGB(x, y);
                r += (argb >> 16) & 0xFF;
                g += (argb >> 8) & 0xFF;
                b += argb & 0xFF;
                count++;
            }
        }
        return (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
    }

    /**
     * The catalogue ranked for a colour, best first: accuracy is 100 for the stone's own colour and falls
     * with the distance between the two colours in RGB space (0 at the largest possible distance).
     */
    public static List<Match> rank(int rgb) {
        double maxDistance = Math.sqrt(3) * 255;
        List<Match> matches = new ArrayList<>();
        for (Stone stone : CATALOGUE) {
            double dr = ((rgb >> 16) & 0xFF) - ((stone.rgb >> 16) & 0xFF);
            double dg = ((rgb >> 8) & 0xFF) - ((stone.rgb >> 8) & 0xFF);
            double db = (rgb & 0xFF) - (stone.rgb & 0xFF);
            double distance = Math.sqrt(dr * dr + dg * dg + db * db);
            matches.add(new Match(stone, Math.round(1000 * (1 - distance / maxDistance)) / 10.0));
        }
        matches.sort(Comparator.comparingDouble((Match m) -> m.accuracy).reversed());
        return matches.subList(0, Math.min(MAX_RESULTS, matches.size()));
    }

    private void identify(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "application/json", error(405, "POST an image to /identify").getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        BufferedImage image = body.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(body));
        if (image == null) {
            send(exchange, 400, "application/json", error(400, "The image could not be read").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        StringBuilder json = new StringBuilder("{\"error_message\":null,\"error_code\":0,\"data\":[");
        List<Match> matches = rank(averageColour(image));
        for (int i = 0; i < matches.size(); i++) {
            Stone stone = matches.get(i).stone;
            if (i > 0) json.append(',');
            json.append("{\"name\":").append(quote(stone.name))
                .append(",\"accuracy\":").append(String.format(Locale.ROOT, "%.1f", matches.get(i).accuracy))
                .append(",\"urlWiki\":").append(quote(stone.urlWiki))
                .append(",\"fullDesc\":").append(quote(stone.description))
                .append(",\"listImage\":[");
            for (int n = 1; n <= IMAGES_PER_STONE; n++) {
                if (n > 1) json.append(',');
                json.append(quote(base + stone.id + "-" + n + ".png"));
            }
            json.append("]}");
        }
        json.append("]}");
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /images/<id>-<n>.png: a 64x64 PNG in the stone's colour, image n a shade lighter per step. */
    private void image(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/images/".length());
        for (Stone stone : CATALOGUE) {
            for (int n = 1; n <= IMAGES_PER_STONE; n++) {
                if (file.equals(stone.id + "-" + n + ".png")) {
                    send(exchange, 200, "image/png", png(stone.rgb, n - 1));
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(int rgb, int lighter) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        r += (255 - r) * lighter / 3;
        g += (255 - g) * lighter / 3;
        b += (255 - b) * lighter / 3;
        int colour = r << 16 | g << 8 | b;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String error(int code, String message) {
        return "{\"error_message\":" + quote(message) + ",\"error_code\":" + code + ",\"data\":null}";
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
