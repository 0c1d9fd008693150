/*
 * Feedback request built field by field through setters: a title, the message content and a phone
 * number for contact.
 */
package com.norvedex.net.common.dto;

public class FeedbackDto {
    private String title;
    private String content;
    private String contactPhone;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
