/*
 * A list row for a network schema: it shows the schema's name and loads its image from a URL into
 * the row's background with Picasso. Identity rests on schemaId: equals and hashCode use it alone,
 * and getUrl also returns it instead of imageUrl.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.squareup.picasso.Picasso;
import com.alnoria.android.transitfy.R;

import java.util.List;

public class SchemaViewModel extends AbstractItem<SchemaViewModel, SchemaViewModel.ViewHolder> {

    private String imageUrl;
    private String schemaName;
    private String schemaId;

    public SchemaViewModel(String imageUrl, String schemaName, String schemaId) {
        this.imageUrl = imageUrl;
        this.schemaName = schemaName;
        this.schemaId = schemaId;
    }

    /**
     * Returns schemaId, not imageUrl.
     */
    public String getUrl() {
        return schemaId;
    }

    @Override
    public void bindView(ViewHolder holder, List list) {
        super.bindView(holder, list);
        holder.schemaName.setText(schemaName);
        // Picasso loads the image asynchronously; a new into() request on the same ImageView, as
        // with a reused row, replaces the one still pending.
        Picasso.with(holder.schemaBackground.getContext())
                .load(imageUrl)
                .into(holder.schemaBackground);
    }

    @Override
    public ViewHolder getViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SchemaViewModel that = (SchemaViewModel) o;

        // A null schemaId on either side makes two distinct items unequal.
        if(schemaId == null || that.schemaId == null) {
            return false;
        }
        else return schemaId.equals(that.schemaId);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Hashes schemaId only, in line with equals; null gives 0.
        result = 31 * result + (schemaId!= null ? schemaId.hashCode() : 0);
        return result;
    }

    @Override
    public int getType() {
        // View-type key for this row kind in the adapter.
        return R.id.fastadapter_schema_bus_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_schema_bus;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_schema_name)
        TextView schemaName;
        @BindView(R.id.iv_schema_background)
        ImageView schemaBackground;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
