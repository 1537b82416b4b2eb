/*
 * Stand-in for the WeChat open API's two calls the cloud-class room makes (YKTRoomStudentActivity's QR
 * code; its address is -Ddormetra.wxapi, the tests point it at this server): GET /cgi-bin/token gives an
 * access token to any app id and secret, and POST /wxa/getwxacodeunlimit with an issued token answers a
 * PNG of a QR code (byte mode, level L, versions 1-3, mask 0) holding the request's "scene". Errors are
 * WeChat's JSON form {"errcode", "errmsg"}.
 */
package com.dormetra.apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class WxApi {

    static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    static boolean handles(String path) {
        return path.equals("/cgi-bin/token") || path.equals("/wxa/getwxacodeunlimit");
    }

    static void exchange(HttpExchange ex, String method, String path, byte[] raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        ApiServer.Req.parseForm(ex.getRequestURI().getRawQuery(), query);
        JsonObject out = new JsonObject();
        if (path.equals("/cgi-bin/token")) {
            if (!"client_credential".equals(query.get("grant_type"))
                    || isEmpty(query.get("appid")) || isEmpty(query.get("secret"))) {
                out.addProperty("errcode", 40002);
                out.addProperty("errmsg", "invalid grant_type, appid or secret");
            } else {
                String token = ApiServer.newToken();
                // Issued tokens are kept in TOKENS until the server stops and never lapse, unlike
                // WeChat's, which expire after the expires_in of 7200 seconds.
                TOKENS.add(token);
                out.addProperty("access_token", token);
                out.addProperty("expires_in", 7200);
            }
        } else {
            String scene = null;
            try {
                JsonObject body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                scene = body.has("scene") ? body.get("scene").getAsString() : null;
            } catch (RuntimeException e) {
                // no JSON body: answered below
            }
            if (!method.equals("POST") || !TOKENS.contains(query.get("access_token"))) {
                out.addProperty("errcode", 40001);
                out.addProperty("errmsg", "invalid credential, access_token is invalid");
            } else if (isEmpty(scene) || scene.getBytes(StandardCharsets.UTF_8).length > 32) {
                out.addProperty("errcode", 40169);
                out.addProperty("errmsg", "invalid length for scene");
            } else {
                // WeChat answers this call with a round mini program code image, while this stub
                // draws an ordinary square QR code of the scene.
                ApiServer.send(ex, 200, "image/png", png(qr(scene.getBytes(StandardCharsets.UTF_8)), 8));
                return;
            }
        }
        ApiServer.send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Data and error-correction codewords of versions 1-3 at level L (one block each). */
    static final int[] DATA = {0, 19, 34, 55};
    static final int[] ECC = {0, 7, 10, 15};

    /** The modules (true = dark) of the QR code of data, at most 53 bytes (version 3). */
    static boolean[][] qr(byte[] data) {
        int version = 1;
        while (data.length + 2 > DATA[version]) {
            version++;
        }
        int size = 17 + 4 * version;
        // mode 0100, an 8-bit count, the bytes, a terminator, then pad bytes
        byte[] words = new byte[DATA[version] + ECC[version]];
        int bits = 0;
        bits = put(words, bits, 4, 4);
        bits = put(words, bits, data.length, 8);
        for (byte b : data) {
            bits = put(words, bits, b & 0xFF, 8);
        }
        bits = put(words, bits, 0, Math.min(4, DATA[version] * 8 - bits));
        for (int i = (bits + 7) / 8, pad = 0xEC; i < DATA[version]; i++, pad ^= 0xEC ^ 0x11) {
            words[i] = (byte) pad;
        }
        byte[] ecc = reedSolomon(words, DATA[version], ECC[version]);
        System.arraycopy(ecc, 0, words, DATA[version], ecc.length);

        boolean[][] dark = new boolean[size][size];
        boolean[][] fixed = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(dark, fixed, 6, i, i % 2 == 0);
            set(dark, fixed, i, 6, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] c : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int d = Math.max(Math.abs(dx), Math.abs(dy));
                    int x = c[0] + dx;
                    int y = c[1] + dy;
                    if (x >= 0 && x < size && y >= 0 && y < size) {
                        set(dark, fixed, x, y, d != 2 && d != 4);
                    }
                }
            }
        }
        if (version > 1) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(dark, fixed, size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        // format: level L (01), mask 0, BCH(15,5), masked with 0x5412
        int format = 1 << 3;
        int rem = format;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        format = (format << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(dark, fixed, 8, i, bit(format, i));
        }
        set(dark, fixed, 8, 7, bit(format, 6));
        set(dark, fixed, 8, 8, bit(format, 7));
        set(dark, fixed, 7, 8, bit(format, 8));
        for (int i = 9; i < 15; i++) {
            set(dark, fixed, 14 - i, 8, bit(format, i));
        }
        for (int i = 0; i < 8; i++) {
            set(dark, fixed, size - 1 - i, 8, bit(format, i));
        }
        for (int i = 8; i < 15; i++) {
            set(dark, fixed, 8, size - 15 + i, bit(format, i));
        }
        set(dark, fixed, 8, size - 8, true);

        // codewords in two-column zigzags from the bottom right, then mask 0 ((x + y) even is flipped)
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!fixed[y][x]) {
                        boolean on = i < words.length * 8 && bit(words[i >>> 3], 7 - (i & 7));
                        dark[y][x] = on ^ ((x + y) % 2 == 0);
                        i++;
                    }
                }
            }
        }
        return dark;
    }

    static int put(byte[] words, int at, int value, int count) {
        for (int i = count - 1; i >= 0; i--, at++) {
            if (bit(value, i)) {
                words[at >>> 3] |= (byte) (0x80 >>> (at & 7));
            }
        }
        return at;
    }

    static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    static void set(boolean[][] dark, boolean[][] fixed, int x, int y, boolean on) {
        dark[y][x] = on;
        fixed[y][x] = true;
    }

    /** The remainder of data times x^degree by the generator (x - a^0)...(x - a^(degree-1)) over GF(256). */
    static byte[] reedSolomon(byte[] data, int length, int degree) {
        int[] gen = new int[degree];
        gen[degree - 1] = 1;
        for (int i = 0, root = 1; i < degree; i++, root = mul(root, 2)) {
            for (int j = 0; j < degree; j++) {
                gen[j] = mul(gen[j], root) ^ (j + 1 < degree ? gen[j + 1] : 0);
            }
        }
        int[] rem = new int[degree];
        for (int k = 0; k < length; k++) {
            int factor = (data[k] & 0xFF) ^ rem[0];
            System.arraycopy(rem, 1, rem, 0, degree - 1);
            rem[degree - 1] = 0;
            for (int j = 0; j < degree; j++) {
                rem[j] ^= mul(gen[j], factor);
            }
        }
        byte[] out = new byte[degree];
        for (int j = 0; j < degree; j++) {
            out[j] = (byte) rem[j];
        }
        return out;
    }

    static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    /** A black-on-white PNG of the modules, scale pixels each, with a quiet zone of 4 modules. */
    static byte[] png(boolean[][] dark, int scale) throws IOException {
        int side = (dark.length + 8) * scale;
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int my = y / scale - 4;
                int mx = x / scale - 4;
                boolean on = my >= 0 && my < dark.length && mx >= 0 && mx < dark.length && dark[my][mx];
                image.setRGB(x, y, on ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
