/*
 * Collects the parts of a post to be sent: its text, its type settings, tags, a link, and media
 * and competition ids. Each part is written through its own setter. Every field starts as null,
 * and the media id is the only one that can be read back.
 */
package com.valreto.nasim.platform.networking.postrequest;

public class PostRequest {
    private String content;
    private String privacyType;
    private String publishType;
    private String contentType;
    /**
     * atTags and hashTags are each a single String rather than a list, so a caller with several
     * tags must pack them into that one value.
     */
    private String atTags;
    private String hashTags;
    private String link;
    private String mediaId;
    private String competitionId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrivacyType(String privacyType) {
        this.privacyType = privacyType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setAtTags(String atTags) {
        this.atTags = atTags;
    }

    public void setHashTags(String hashTags) {
        this.hashTags = hashTags;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }
}
