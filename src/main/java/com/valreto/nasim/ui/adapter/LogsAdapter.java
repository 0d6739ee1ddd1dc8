/*
 * Turns one kind of activity record into LogsBase rows, picked by the page type fixed at
 * construction: products, posts, comments, followed users or transactions. Each setter stores its
 * list and rebuilds the rows from the list that matches the page type. Each row gets a title, a
 * Persian date label, a formatted date and, for products and posts, an image URL. Tapping a row
 * opens the related post for some page types. Page type 8 shows a single placeholder row instead
 * of data.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewLogsItemBinding;
import com.valreto.nasim.databinding.ViewNothingItemBinding;
import com.valreto.nasim.platform.model.Comment;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.model.Product;
import com.valreto.nasim.platform.model.Transaction;
import com.valreto.nasim.platform.model.UserFollow;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.PersianDate;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.PostActivity;
import com.valreto.nasim.ui.model.LogsBase;
import com.valreto.nasim.ui.view.LogsViewHolder;
import com.valreto.nasim.ui.view.NothingViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class LogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * RecyclerView view types, numbered apart from pageType; TYPE_DEFAULT being 2 has nothing to
     * do with page type 2.
     */
    private final int TYPE_DEFAULT = 2;
    private final int TYPE_NOTHING = 3;
    /**
     * Chooses which source list refreshList reads and which click action a row gets; it cannot
     * change after construction.
     */
    private final int pageType;
    /**
     * Rows the adapter shows; starts empty and grows only through refreshList.
     */
    private List<LogsBase> logsBases;
    private List<Comment> comments;
    private List<Post> posts;
    private List<UserFollow> userFollows;
    private List<Product> products;
    private List<Transaction> transactions;

    public LogsAdapter(int pageType) {
        this.pageType = pageType;
        logsBases = new ArrayList<>();
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        refreshList();
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
        refreshList();
    }

    public void setUserFollows(List<UserFollow> userFollows) {
        this.userFollows = userFollows;
        refreshList();
    }

    public void setProducts(List<Product> products) {
        this.products = products;
        refreshList();
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
        refreshList();
    }

    /**
     * Appends one LogsBase per source item to logsBases and does not notify the adapter. It reads
     * the list for pageType whichever setter called it, so that list must already be non-null.
     * Page type 8 and any page type not listed add nothing.
     */
    private void refreshList() {
        LogsBase logsBase;
        new ArrayList<>();
        if (pageType == 2) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                // The image URL is the web service root, the posts controller and the picture
                // download path, followed by the media id. Example: product media 42 gives that
                // base path ending in 42.
                String media = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + product.getMedia();
                logsBase = new LogsBase(product.getId(), pageType, product.getTitle(), "", "", media);
                logsBases.add(logsBase);
            }
        } else if (pageType == 3) {
            for (int i = 0; i < posts.size(); i++) {
                Post post = posts.get(i);
                String media = "";
                // A positive music picture id wins. The post's own media is used only when its id
                // is positive and its media type is 18; otherwise the image stays empty.
                if (post.getMusicPic() > 0)
                    media = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + post.getMusicPic();
                else if (post.getMedia() > 0 && post.getMediaType() == 18) {
                    media = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + post.getMedia();
                }
                logsBase = new LogsBase(post.getId(), pageType, post.getTitle(), "تاریخ لایک : ", (new PersianDate(post.getCreateDateTime()).getShamsiDateTime()), media);
                logsBases.add(logsBase);
            }
        } else if (pageType == 4) {
            for (int i = 0; i < posts.size(); i++) {
                Post post = posts.get(i);
                String media = "";
                if (post.getMusicPic() > 0)
                    media = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + post.getMusicPic();
                else if (post.getMedia() > 0 && post.getMediaType() == 18) {
                    media = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + post.getMedia();
                }
                // The title joins the post content with the value of getLink between two Persian
                // label texts.
                logsBase = new LogsBase(post.getId(), pageType, post.getContent() + " - مقدار امتیاز داده شده به برنامه : " + post.getLink() + " امتیاز", "تاریخ امتیازدهی به برنامه : ", (new PersianDate(post.getCreateDateTime()).getShamsiDateTime()), media);
                logsBases.add(logsBase);
            }
        } else if (pageType == 5) {
            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                // Uses the comment's post id, not the comment's own id, so a tap on page type 5
                // opens the commented post.
                logsBase = new LogsBase(comment.getPostId(), pageType, comment.getContent(), "تاریخ نظردهی : ", (new PersianDate(comment.getCreateDateTime()).getShamsiDateTime()), "");
                logsBases.add(logsBase);
            }
        } else if (pageType == 6) {
            for (int i = 0; i < userFollows.size(); i++) {
                UserFollow userFollow = userFollows.get(i);
                // The row id is the followed user's id. This date comes from PersianDate.toString,
                // while the other branches use getShamsiDateTime.
                logsBase = new LogsBase(userFollow.getUserFollowed().getId(), pageType, userFollow.getUserFollowed().getFullName(), "تاریخ دوستی : ", (new PersianDate(userFollow.getFollowDateTime()).toString()), "");
                logsBases.add(logsBase);
            }
        } else if (pageType == 10) {
            for (int i = 0; i < transactions.size(); i++) {
                Transaction transaction = transactions.get(i);
                logsBase = new LogsBase(transaction.getId(), pageType, transaction.getData(), "تاریخ عملیات : ", (new PersianDate(transaction.getDate()).getShamsiDateTime()), "");
                logsBases.add(logsBase);
            }
        } else if (pageType == 7) {
            for (int i = 0; i < posts.size(); i++) {
                Post post = posts.get(i);
                String media = "";
                if (post.getMusicPic() > 0)
                    media = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + post.getMusicPic();
                else if (post.getMedia() > 0 && post.getMediaType() == 18) {
                    media = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + post.getMedia();
                }
                logsBase = new LogsBase(post.getId(), pageType, post.getTitle(), "تاریخ ارسال مطلب : ", (new PersianDate(post.getCreateDateTime()).getShamsiDateTime()), media);
                logsBases.add(logsBase);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType reach here; any other value throws.
        if (viewType == TYPE_DEFAULT) {
            ViewLogsItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_logs_item, parent, false);
            return new LogsViewHolder(binder);
        } else if (viewType == TYPE_NOTHING) {
            ViewNothingItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_nothing_item, parent, false);
            return new NothingViewHolder(binder);
        }

        throw new IllegalArgumentException("type not defined");

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        int viewType = getItemViewType(position);
        // The placeholder row carries no data, so only default rows are bound.
        if (viewType == TYPE_DEFAULT) {
            final LogsViewHolder holder = (LogsViewHolder) holder1;
            holder.binding.setLog(getItem(position));
            // The position is stored on the frame and read back when the click fires.
            holder.binding.frameBox.setTag(position);
            holder.binding.frameBox.setOnClickListener(v -> {
                int localposition = (int) v.getTag();
                LogsBase logsBase = getItem(localposition);
                // Page types 3, 5 and 7 open the post whose id is in the row. Page types 2 and 6
                // do nothing, and the others match no branch.
                if (logsBase.getPageType() == 2) {

                } else if (logsBase.getPageType() == 3) {
                    Utility.getActivity().startActivity(PostActivity.newInstance(Utility.getActivity(), logsBase.getId(), false));
                } else if (logsBase.getPageType() == 5) {
                    Utility.getActivity().startActivity(PostActivity.newInstance(Utility.getActivity(), logsBase.getId(), false));
                } else if (logsBase.getPageType() == 6) {

                } else if (logsBase.getPageType() == 7) {
                    Utility.getActivity().startActivity(PostActivity.newInstance(Utility.getActivity(), logsBase.getId(), false));
                }
            });
            holder.binding.executePendingBindings();
        }
    }

    private LogsBase getItem(int position) {
        return logsBases.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type because it depends only on pageType.
        return pageType == 8 ? TYPE_NOTHING : TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        // Page type 8 shows exactly one placeholder row whatever logsBases holds; other page types
        // show one row per entry.
        return pageType == 8 ? 1 : logsBases.size();
    }

}
