/*
 * Turns a mixed list into menu rows by type: MenuHeader objects become headers, PlainMenuItem
 * objects become clickable rows, and anything else becomes a blank spacer. One listener is
 * attached to every row view when it is created. Each bind stores the row's title as the view's
 * tag, so the listener can read the tag to tell which row was clicked. Rows that are also
 * ColoredMenuItem show a colour bar; the others hide it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennorix.compoundinterestcalculator.R;

import listeners.MenuClickListener;
import model.ColoredMenuItem;
import model.MenuHeader;
import model.PlainMenuItem;

import java.util.ArrayList;

/**
 * Shows the home menu: spacers, group headers and rows. A click on a row goes to the listener.
 */
public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_SPACER = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    public final Context context;
    /**
     * A raw list, so its elements are told apart only by the instanceof tests below.
     */
    public final ArrayList items;
    public final MenuClickListener clickListener;

    public MenuAdapter(Context context, ArrayList items, MenuClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof MenuHeader) {
            return TYPE_HEADER;
        }
        // The header test comes first; an object of no known type, or null, falls through to a
        // spacer.
        return item instanceof PlainMenuItem ? TYPE_ITEM : TYPE_SPACER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_menu_header, parent, false);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_menu_item, parent, false);
            // The listener is set once per created view; the tag set in onBindViewHolder tells the
            // rows apart.
            view.setOnClickListener(clickListener);
        } else {
            // Spacers are built in code with only a minimum height, and onBindViewHolder leaves
            // them as they are.
            view = new Space(context);
            view.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.menu_spacer_height));
        }
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View view = holder.itemView;
        if (item instanceof MenuHeader) {
            ((TextView) view.findViewById(R.id.textMenuHeader)).setText(((MenuHeader) item).title);
        } else if (item instanceof PlainMenuItem) {
            PlainMenuItem row = (PlainMenuItem) item;
            // Set on every bind, because a recycled view still carries the tag of its last row.
            view.setTag(row.title);
            ((TextView) view.findViewById(R.id.textMenuTitle)).setText(row.title);
            ((TextView) view.findViewById(R.id.textMenuDescription)).setText(row.description);
            View colorBar = view.findViewById(R.id.viewMenuColor);
            if (row instanceof ColoredMenuItem) {
                colorBar.setBackgroundColor(((ColoredMenuItem) row).color);
                colorBar.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the bar's space so titles stay aligned, and it must be set here
                // because a recycled view may still show a coloured bar.
                colorBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
