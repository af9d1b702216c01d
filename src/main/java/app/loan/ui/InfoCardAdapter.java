/*
 * Feeds a RecyclerView with InfoHeader title rows and InfoItem cards, each card having a title and
 * a styled body that opens and closes on tap. getItemViewType maps headers to 0 and items to 1.
 * onCreateViewHolder inflates the matching layout and records the parent's context, and
 * onBindViewHolder fills the holder and restores its open or closed look. Open state lives in
 * expandedStates: the click handler writes it and binding reads it. Opening swaps the icon,
 * enlarges and recolours the title and shows the child layout.
 */
package app.loan.ui;

import android.content.Context;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.loan.model.InfoHeader;
import app.loan.model.InfoItem;

import com.rennorix.compoundinterestcalculator.R;

import java.util.List;

public final class InfoCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created;
     * binding and clicks read it for styles and colours.
     */
    public Context context;
    public List<Object> items;
    // Expanded state of each item, keyed by adapter position minus one.
    public SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * Holder for one InfoItem card: the header row takes taps, and the child layout holds the body
     * text and starts hidden.
     */
    public final class ExpandableItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView bodyView;
        public LinearLayout childLayout;
        public ImageView expandIcon;
        public TextView titleView;

        public ExpandableItemHolder(View view) {
            super(view);
            ((LinearLayout) view.findViewById(R.id.layoutParent)).setOnClickListener(this);
            this.titleView = (TextView) view.findViewById(R.id.textCompoundListHeader);
            this.expandIcon = (ImageView) view.findViewById(R.id.imgExpandCollapse);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoutChild);
            this.childLayout = linearLayout;
            // Starts collapsed; onBindViewHolder then sets the actual visibility from
            // expandedStates.
            linearLayout.setVisibility(View.GONE);
            this.bodyView = (TextView) view.findViewById(R.id.textCompoundListItem);
        }

        @Override
        public final void onClick(View view) {
            // Only taps on the header row count, and the child layout's current visibility decides
            // whether this tap closes or opens the card.
            if (view.getId() == R.id.layoutParent) {
                if (this.childLayout.getVisibility() == View.VISIBLE) {
                    this.expandIcon.setImageResource(R.drawable.expand_more);
                    TextView textView = this.titleView;
                    textView.setTextAppearance(InfoCardAdapter.this.context, R.style.TextAppearance_MaterialComponents_Subtitle1);
                    textView.setTextColor(InfoCardAdapter.this.context.getResources().getColor(R.color.color_on_surface_emphasis_high));
                    this.childLayout.setVisibility(View.GONE);
                    // The key is getAdapterPosition() - 1, the same key onBindViewHolder reads as i - 1,
                    // so the expanded state survives when holders are recycled.
                    InfoCardAdapter.this.expandedStates.put(getAdapterPosition() - 1, false);
                    return;
                }
                // Opening mirrors the close branch: expand_less icon, Headline6 title in the
                // header colour, child shown, and the state stored as true.
                this.expandIcon.setImageResource(R.drawable.expand_less);
                TextView textView2 = this.titleView;
                textView2.setTextAppearance(InfoCardAdapter.this.context, R.style.TextAppearance_MaterialComponents_Headline6);
                textView2.setTextColor(InfoCardAdapter.this.context.getResources().getColor(R.color.info_card_header_text_color));
                this.childLayout.setVisibility(View.VISIBLE);
                InfoCardAdapter.this.expandedStates.put(getAdapterPosition() - 1, true);
            }
        }
    }

    public final class InfoHeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public InfoHeaderHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.textInfoHeaderTitle);
        }
    }

    /**
     * Seeds a false entry for each position from 0 to size - 1, so every card starts closed;
     * append fits because the keys arrive in rising order.
     */
    public InfoCardAdapter(List<Object> list) {
        this.items = list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            this.expandedStates.append(i, false);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Anything that is not an InfoItem, including unknown classes, gets type 0, the header
        // type.
        if (this.items.get(i) instanceof InfoHeader) {
            return 0;
        }
        return this.items.get(i) instanceof InfoItem ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof InfoHeaderHolder) {
            InfoHeader header = (InfoHeader) this.items.get(i);
            InfoHeaderHolder infoHeaderHolder = (InfoHeaderHolder) holder;
            infoHeaderHolder.titleView.setText(header.title);
        } else if (holder instanceof ExpandableItemHolder) {
            ExpandableItemHolder expandableItemHolder = (ExpandableItemHolder) holder;
            // Binding first resets the title to the closed style, then the branch below applies
            // the stored state; for example, position 3 reads expandedStates key 2.
            InfoItem item = (InfoItem) this.items.get(i);
            expandableItemHolder.titleView.setText(item.title);
            expandableItemHolder.expandIcon.setImageResource(R.drawable.expand_more);
            TextView textView = expandableItemHolder.titleView;
            textView.setTextAppearance(this.context, R.style.TextAppearance_MaterialComponents_Subtitle1);
            textView.setTextColor(this.context.getResources().getColor(R.color.color_on_surface_emphasis_high));
            TextView textView2 = expandableItemHolder.bodyView;
            // The body's text object must already be a Spanned, otherwise this cast throws
            // ClassCastException.
            textView2.setText((Spanned) item.content.text);
            // Both paths set visibility, icon and title style explicitly, because a recycled
            // holder still shows whatever card it displayed before.
            if (this.expandedStates.get(i - 1)) {
                expandableItemHolder.childLayout.setVisibility(View.VISIBLE);
                expandableItemHolder.expandIcon.setImageResource(R.drawable.expand_less);
                TextView textView3 = expandableItemHolder.titleView;
                textView3.setTextAppearance(this.context, R.style.TextAppearance_MaterialComponents_Headline6);
                textView3.setTextColor(this.context.getResources().getColor(R.color.info_card_header_text_color));
                return;
            }
            expandableItemHolder.childLayout.setVisibility(View.GONE);
            expandableItemHolder.expandIcon.setImageResource(R.drawable.expand_more);
            TextView textView4 = expandableItemHolder.titleView;
            textView4.setTextAppearance(this.context, R.style.TextAppearance_MaterialComponents_Subtitle1);
            textView4.setTextColor(this.context.getResources().getColor(R.color.color_on_surface_emphasis_high));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater;
        int layoutId;
        // The adapter gets no context from its constructor, so this is where context is first set.
        this.context = viewGroup.getContext();
        if (i == 0) {
            inflater = LayoutInflater.from(viewGroup.getContext());
            layoutId = R.layout.layout_common_info_tab_header;
        } else if (i == 1) {
            inflater = LayoutInflater.from(viewGroup.getContext());
            layoutId = R.layout.layout_common_info_list_item;
        } else {
            // getItemViewType only yields 0 or 1, so any other type is rejected here.
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
        View view = inflater.inflate(layoutId, viewGroup, false);
        if (i == 0) {
            return new InfoHeaderHolder(view);
        }
        return new ExpandableItemHolder(view);
    }
}
