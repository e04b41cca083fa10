/*
 * Lists comments in a RecyclerView, one row per comment showing its text, author and picture. Each
 * Comment is a plain holder of those three values, and the adapter reads the list it was given for
 * both its item count and each row's binding.
 */
package app.landing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;
import com.galdevik.timer.R;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the reference passed in; getItemCount and binding both read this list.
     */
    public ArrayList<Comment> comments;
    public Context context;

    public CommentAdapter(Context context, ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentHolder commentHolder = (CommentHolder) holder;
        final Comment comment = comments.get(position);
        commentHolder.opinionText.setText(comment.text);
        commentHolder.authorText.setText(comment.author);

        // Loads the author's picture into the row
        com.bumptech.glide.Glide.with(context)
                .load(comment.imageResId)
                .into(commentHolder.image);
    }

    public static class Comment {
        public String text;
        public String author;
        public int imageResId;

        /**
         * Leaves text and author null and imageResId 0.
         */
        public Comment() {
        }

        public Comment(String text, String author, int imageResId) {
            this.text = text;
            this.author = author;
            this.imageResId = imageResId;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflateView(parent, R.layout.activity_landing_page_comment_row, parent, false);
        return new CommentHolder(view);
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        public TextView opinionText;
        public TextView authorText;
        public ImageView image;

        public CommentHolder(View itemView) {
            super(itemView);
            opinionText = itemView.findViewById(R.id.textView_opiniao);
            authorText = itemView.findViewById(R.id.textView_autor);
            image = itemView.findViewById(R.id.imageView);
        }

    }
}
