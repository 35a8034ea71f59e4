/*
 * Binds the rows of a cursor to list_item views in a RecyclerView. Each row shows its title and a
 * favourite star, plus a veg marker and a thumbnail depending on the build flavour. The cursor is
 * supplied through swapCursor and read by fixed column indexes. Binding and row clicks share that
 * one cursor, and both move its position. Tapping the star flips the favourite through Utilities
 * and shows a Snackbar; tapping the row hands the position to the registered click handler.
 */
package in.wellatra.tamilutils.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.wellatra.tamilutils.BuildConfig;
import in.wellatra.tamilutils.R;
import in.wellatra.tamilutils.utils.Constants;
import in.wellatra.tamilutils.utils.CustomBuilder;
import in.wellatra.tamilutils.utils.L;
import in.wellatra.tamilutils.utils.Utilities;

public class MyDataAdapter extends RecyclerView.Adapter {

    private Context context;
    private Cursor cursor;
    private LayoutInflater inflater;
    private MyDataAdapterClickHandler clickHandler;

    public void setClickHandler(MyDataAdapterClickHandler handler) {
        this.clickHandler = handler;
    }

    public MyDataAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The previous cursor is not closed here, so closing it stays with the caller. Passing null
     * empties the list, since getItemCount then returns 0.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    /**
     * These are column positions in the cursor, so the query feeding swapCursor must list its
     * projection in exactly this order.
     */
    public static final int COL_DATA_ID = 0;
    public static final int COL_XML_TITLE = 1;
    public static final int COL_XML_DETAIL_DATA = 2;
    public static final int COL_DATA_FAV = 3;
    public static final int COL_XML_VEG = 4;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item, parent, false);
        final DataHolder dataHolder = new DataHolder(itemView);

        return dataHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataHolder) {
            final DataHolder dataHolder = (DataHolder) holder;
            cursor.moveToPosition(position);

            final String title = cursor.getString(COL_XML_TITLE);
            dataHolder.titleView.setText(title);
            final boolean isFav;

            // The star is filled only when the favourite column holds exactly 1; any other value
            // counts as not a favourite.
            if (cursor.getInt(COL_DATA_FAV) == 1) {
                dataHolder.favView.setImageResource(R.drawable.ic_action_gold_star);
                isFav = true;
            } else {
                dataHolder.favView.setImageResource(R.drawable.ic_action_gold_star_no_fill);
                isFav = false;
            }

            final long id = cursor.getLong(COL_DATA_ID);
            dataHolder.favView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.m(title + " is clicked " + id);
                    int readId = R.string.fav_added;
                    // isFav is the state captured when this row was bound. A true return from
                    // favouriteSwitcher is reported as added, anything else as removed.
                    if (!Utilities.favouriteSwitcher(isFav, id, context)) {
                        readId = R.string.fav_removed;
                    }

                    String toastText = context.getString(readId);
                    Snackbar.make(view.getRootView(), toastText, Snackbar.LENGTH_SHORT).show();
                    // Rebinds every row from the current cursor, so each star shows whatever that
                    // cursor now holds.
                    notifyDataSetChanged();
                }
            });

            // This build's flavour is neither of these, so the veg icon is always hidden.
            if (BuildConfig.FLAVOR.equalsIgnoreCase("tamilsamayal") ||
                    BuildConfig.FLAVOR.equalsIgnoreCase("englishsamayal")) {
                if (cursor.getInt(COL_XML_VEG) == 1) {
                    dataHolder.vegView.setImageResource(R.drawable.ic_action_veg);
                } else {
                    dataHolder.vegView.setImageResource(R.drawable.ic_action_non_veg);
                }
            } else {
                dataHolder.vegView.setVisibility(View.GONE);
            }

            // Always true in this build's flavour, so the thumbnail image is always hidden and
            // Picasso never runs.
            if (BuildConfig.FLAVOR.equalsIgnoreCase("tamiljokes")) {
                // This itemView is DataHolder's image-box field, which hides the ViewHolder's own
                // itemView, so only the thumbnail is hidden and not the whole row.
                dataHolder.itemView.setVisibility(View.GONE);
            } else {
                // The thumbnail address is the CustomBuilder base, then the row's id column read
                // as text, then Constants.EXTN.
                String thumbnail = CustomBuilder.thumbURL() + cursor.getString(COL_DATA_ID) + Constants.EXTN;

                Picasso.with(context)
                        .load(thumbnail)
                        .placeholder(R.drawable.thumb_filler)
                        .into(dataHolder.itemView);
            }

            // A position-based name gives each row a distinct transition name, e.g. row 3 gets
            // iconView3, so a shared-element transition can target this row's image.
            ViewCompat.setTransitionName(dataHolder.itemView, "iconView" + position);
        }
    }

    @Override
    public int getItemCount() {
        return null == cursor ? 0 : cursor.getCount();
    }

    public class DataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView favView;
        public final ImageView itemView;
        public final ImageView vegView;
        public final TextView titleView;

        public DataHolder(View view) {
            super(view);
            favView = (ImageView) view.findViewById(R.id.list_item_fav);
            itemView = (ImageView) view.findViewById(R.id.list_item_imageBox);
            titleView = (TextView) view.findViewById(R.id.list_item_title);
            vegView = (ImageView) view.findViewById(R.id.list_item_veg);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            L.m("On Click inside View");
            // The shared cursor is moved to the tapped row before the handler runs, so the handler
            // can read that row through getCursor(). setClickHandler must be called first, because
            // clickHandler is used without a null check.
            int position = this.getAdapterPosition();
            cursor.moveToPosition(position);
            clickHandler.onClick(position);
        }
    }

    public static interface MyDataAdapterClickHandler {
        public void onClick(int position);
    }

}
