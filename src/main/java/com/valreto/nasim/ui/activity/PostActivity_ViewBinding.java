/*
 * Connects PostActivity's bound fields to the views of its layout and clears them again. The
 * constructor looks up each id and throws if a view is missing or of the wrong type. unbind nulls
 * every field and throws if it is called a second time.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;
import com.vanniktech.emoji.EmojiEditText;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    target.commentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'commentTV'", EmojiEditText.class);
    // frameBox is the RelativeLayout that PostActivity later passes to its network callbacks.
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.frame_progress, "field 'frameBox'", RelativeLayout.class);
    target.emotionImage = Utils.findRequiredViewAsType(source, R.id.emotion_image, "field 'emotionImage'", ImageView.class);
    target.saveComment = Utils.findRequiredView(source, R.id.save_comment, "field 'saveComment'");
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.loading_progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.commentTV = null;
    target.frameBox = null;
    target.emotionImage = null;
    target.saveComment = null;
    target.progressWheel = null;
    target.recyclerView = null;
  }
}
