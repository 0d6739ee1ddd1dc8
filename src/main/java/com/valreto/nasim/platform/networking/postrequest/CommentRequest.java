/*
 * Body for a comment request: the comment text and the target post id, both as Strings, set
 * through setters.
 */
package com.valreto.nasim.platform.networking.postrequest;

public class CommentRequest {
    String content;
    String postId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
