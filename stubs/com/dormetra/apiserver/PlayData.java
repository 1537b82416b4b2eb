/*
 * Stand-in for the app's API server, part 10: the play data of a score (what the practice screens read from
 * ept/scoreinfo and ept/accompany_score_info). A score in catalogue.json that has a "melody" ("note:beats ...",
 * MIDI note numbers on one part: the first of the lower manual, channel 1, and the pedals, channel 2, that its keyboard
 * turns on, as the practice screens count parts; channel 0, the upper manual, which they leave out of every count, only
 * when the keyboard turns on nothing else, as a drill's "100") is laid out as one line of bars on one page, and its
 * cursor lines, note groups, comparison and sample MIDI, bar rectangles and settings are computed from it.
 * The page picture is a plain white sheet (PNG) and the tone file a short run of system exclusive messages,
 * both served under /oss/; the tone file's address goes plain (b00_syx_path) and AES-encrypted (encrypt_b00_syx, which the app decrypts) (key from
 * -Ddormetra.aes.key, as the app reads it).
 */
package com.dormetra.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.strOf;

class PlayData {

    static final double PIC_WIDTH = 2000;
    static final double PIC_HEIGHT = 2800;
    static final double MARGIN = 100;
    static final double LINE_Y = -300;
    static final double BAR_HEIGHT = 160;

    /** Adds the play data to a score_info answer when the score has a melody. */
    static void addTo(JsonObject info, JsonObject sc) {
        String melody = strOf(sc, "melody");
        if (melody.isEmpty()) {
            return;
        }
        int id = intOf(sc, "score_id");
        int tempo = Math.max(1, intOf(sc, "tempo"));
        int ratio = Math.max(1, intOf(sc, "ratio"));
        double beatTime = 60.0 / tempo;
        String ch = String.valueOf(Math.max(0, strOf(sc, "keyboard").indexOf('1', 1)));

        String[] tokens = melody.trim().split("\\s+");
        int[] notes = new int[tokens.length];
        double[] beats = new double[tokens.length];
        double total = 0;
        for (int k = 0; k < tokens.length; k++) {
            String[] p = tokens[k].split(":");
            notes[k] = Integer.parseInt(p[0]);
            beats[k] = p.length > 1 ? Double.parseDouble(p[1]) : 1;
            total += beats[k];
        }
        int bars = (int) Math.ceil(total / ratio - 1e-9);
        double barWidth = (PIC_WIDTH - 2 * MARGIN) / bars;
        double beatWidth = barWidth / ratio;

        JsonArray playScore = new JsonArray();
        JsonArray playNote = new JsonArray();
        JsonArray compare = new JsonArray();
        JsonArray sample = new JsonArray();
        JsonArray pageBars = new JsonArray();
        JsonArray[] barNotes = new JsonArray[bars];
        JsonArray[] barCompare = new JsonArray[bars];
        JsonArray[] barSample = new JsonArray[bars];
        for (int b = 0; b < bars; b++) {
            barNotes[b] = new JsonArray();
            barCompare[b] = new JsonArray();
            barSample[b] = new JsonArray();
        }
        barSample[0].add(obj("channel", "0", "data", "ff 51 03 " + tempoHex(tempo), "mtype", "set_tempo",
                "start", 0, "time", 0));
        // notes: one group per note, its note_on; the comparison and sample MIDI hold the note_on and note_off
        double at = 0;
        for (int k = 0; k < notes.length; k++) {
            int bar = Math.min(bars - 1, (int) Math.floor(at / ratio + 1e-9));
            double x = MARGIN + at * beatWidth + beatWidth / 2;
            double start = round(at * beatTime);
            double end = round((at + beats[k]) * beatTime);
            String hex = String.format("%02x", notes[k]);
            JsonObject on = msg("note_on", "9" + ch + " " + hex + " 64", notes[k], start, x, bar, ch);
            JsonArray group = new JsonArray();
            group.add(on);
            barNotes[bar].add(group);
            barCompare[bar].add(msg("note_on", "9" + ch + " " + hex + " 64", notes[k], start, x, bar, ch));
            barCompare[bar].add(msg("note_off", "8" + ch + " " + hex + " 00", notes[k], end, x, bar, ch));
            barSample[bar].add(obj("channel", ch, "data", "9" + ch + " " + hex + " 64", "mtype", "note_on", "start", start, "time", start));
            barSample[bar].add(obj("channel", ch, "data", "8" + ch + " " + hex + " 00", "mtype", "note_off", "start", end, "time", end));
            at += beats[k];
        }
        for (int b = 0; b < bars; b++) {
            double barX = MARGIN + b * barWidth;
            // cursor lines: one a beat, and the bar line that ends the bar
            JsonArray mlines = new JsonArray();
            JsonArray mballs = new JsonArray();
            for (int beat = 0; beat <= ratio; beat++) {
                double x = barX + beat * beatWidth;
                mlines.add(obj("duration", beatTime, "ntype", 4, "number", b, "page", 0, "startTime", 0,
                        "tempo", tempo, "total", ratio, "x", x, "y", LINE_Y));
                if (beat < ratio) {
                    mballs.add(obj("duration", beatTime, "ntype", 4, "total", ratio, "x", x, "y", LINE_Y));
                }
            }
            playScore.add(obj("height", BAR_HEIGHT, "number", b, "page", 0, "clef_list", strings("G2"),
                    "beat_num", ratio, "beat_type", 4, "beat_time", beatTime, "is_start", b == 0 ? 1 : 0,
                    "is_ending_start", 0, "is_ending_stop", 0, "is_repeat_forward", 0, "is_repeat_backward", 0,
                    "tempo", tempo, "x", barX, "y", LINE_Y, "mballs", mballs, "mlines", mlines,
                    "staff_height_list", doubles(0)));
            playNote.add(obj("height", BAR_HEIGHT, "number", b, "page", 0, "clef_list", strings("G2"),
                    "beat_num", ratio, "beat_type", 4, "beat_time", beatTime, "is_start", b == 0 ? 1 : 0,
                    "tempo", tempo, "x", barX, "y", LINE_Y, "play_notes", barNotes[b], "staff_height_list", doubles(0)));
            compare.add(obj("number", b, "page_number", 0, "tempo", tempo, "msgs", barCompare[b]));
            sample.add(obj("number", b, "msgs", barSample[b]));
            pageBars.add(obj("page", 0, "number", b, "x", barX, "y", LINE_Y + BAR_HEIGHT / 2, "width", barWidth,
                    "height", BAR_HEIGHT, "tempo", tempo, "beat_num", ratio, "beat_type", 4, "beat_time", beatTime,
                    "is_start", b == 0 ? 1 : 0, "is_repeat_forward", 0, "is_repeat_backward", 0,
                    "is_ending_start", 0, "is_ending_stop", 0, "staff_height_list", strings("0"),
                    "clef_list", strings("G2"), "cm_index", strings(String.valueOf(b)),
                    "staff1", new JsonArray(), "staff2", new JsonArray(), "staff3", new JsonArray()));
        }
        JsonArray pages = new JsonArray();
        pages.add(pageBars);

        String pic = "score/" + id + ".png";
        ApiServer.FILES.computeIfAbsent(pic, k -> page());
        String tone = "tone/piano.b00";
        ApiServer.FILES.computeIfAbsent(tone, k -> tone());
        JsonArray pics = new JsonArray();
        pics.add(obj("pic_path", ApiServer.ossUrl(pic), "pic_name", id + ".png"));

        info.add("score_pic_list", pics);
        info.addProperty("score_type", 0);
        info.addProperty("is_protected", 0);
        info.addProperty("show_collection_flag", Library.collection(sc).size() > 1 ? 1 : 0);
        info.addProperty("b00_syx_path", ApiServer.ossUrl(tone));
        info.addProperty("encrypt_b00_syx", encrypt(ApiServer.ossUrl(tone)));
        info.add("settings", obj("pic_width", PIC_WIDTH, "pic_height", PIC_HEIGHT, "line_width", 2, "space_width", 20,
                "x_ratio", 1, "y_ratio", 1, "tempo", tempo, "score_type", 0, "beat_time", beatTime, "beat_num", ratio,
                "beat_type", 4, "staff_height", 80, "channels", strings(ch), "clef_list", strings("G2")));
        info.add("correct_parameters", obj("on_percent", 0.3, "off_lpercent", 0.4, "off_rpercent", 0.1, "check_dup_rate", 0.01));
        info.add("correct_settings", obj("error", 1, "fast", 1, "fast_off", 1, "miss", 1, "slow", 1, "slow_off", 1));
        // the accompaniments' A section starts at the first bar, the B section halfway
        info.addProperty("a_start", 0);
        info.addProperty("b_start", bars / 2);
        info.add("intro", obj("start", 0, "end", 0));
        info.add("breaking", obj("start", 0, "end", 0));
        info.add("ending", obj("start", 0, "end", 0));
        info.add("play_score_info", playScore);
        info.add("play_note_info", playNote);
        info.add("compare_midi", compare);
        info.add("sample_midi", sample);
        info.add("pages", pages);
        info.add("skip_index_list", new JsonArray());
    }

    static JsonObject msg(String type, String data, int note, double start, double x, int bar, String channel) {
        return obj("channel", channel, "data", data, "dtype", "", "mtype", type, "ntype", 4, "start", start, "time", start,
                "status", 0, "x", x, "y", LINE_Y, "note", note, "cpi", -1, "number", bar, "page", 0);
    }

    /** Microseconds a beat, as the three data bytes of a set_tempo message. */
    static String tempoHex(int tempo) {
        int us = 60000000 / tempo;
        return String.format("%02x %02x %02x", (us >> 16) & 0xff, (us >> 8) & 0xff, us & 0xff);
    }

    static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    static JsonArray strings(String... v) {
        JsonArray a = new JsonArray();
        Arrays.stream(v).forEach(a::add);
        return a;
    }

    static JsonArray doubles(double... v) {
        JsonArray a = new JsonArray();
        Arrays.stream(v).forEach(a::add);
        return a;
    }

    /** The page picture: a plain white sheet with a grey frame. */
    static byte[] page() {
        BufferedImage img = new BufferedImage((int) PIC_WIDTH / 4, (int) PIC_HEIGHT / 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, img.getWidth() - 1, img.getHeight() - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The tone file: system exclusive messages (F0 ... F7) the app sends to the keyboard one by one. */
    static byte[] tone() {
        return new byte[]{(byte) 0xF0, 0x7D, 0x01, 0x00, (byte) 0xF7, (byte) 0xF0, 0x7D, 0x02, 0x00, (byte) 0xF7};
    }

    /** AES/ECB without padding (the text is padded with spaces, which the app trims), Base64. */
    static String encrypt(String text) {
        try {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
            String key = System.getProperty("dormetra.aes.key", "dormetra-aes-key");
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
