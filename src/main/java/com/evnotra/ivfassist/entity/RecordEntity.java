package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * The result handed back to a web page (as JSON): type of action, error_code 0 on success, and
 * the data of the reply that was written.
 */
public class RecordEntity implements JsonTag {

    private static final long serialVersionUID = 1L;

    private String type;
    private int error_code;
    private String error_message;
    private DataEntity data;

    public void setType(String type) {
        this.type = type;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * 回复: its pid and text, the quoted text and floor, and the pictures.
     */
    public static class DataEntity implements JsonTag {
        private static final long serialVersionUID = 1L;
        private String pid;
        private String content;
        private String quote;
        private String quote_pid;
        private List<String> picUrl;

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setQuote(String quote) {
            this.quote = quote;
        }

        public void setQuote_pid(String quote_pid) {
            this.quote_pid = quote_pid;
        }

        public void setPicUrl(List<String> picUrl) {
            this.picUrl = picUrl;
        }
    }
}
