/*
 * Response carrying a list of help entries, each a title and content pair, read through getters
 * only.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * 积分说明
 */
public class PointHelpEntity extends NormalResult {

    public List<PointHelpDTO> point_help;

    public List<PointHelpDTO> getPoint_help() {
        return point_help;
    }

    /**
     * One help entry: a title string and its body text string.
     */
    public static class PointHelpDTO {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
