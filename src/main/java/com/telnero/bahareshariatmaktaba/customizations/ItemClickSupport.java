/*
 * Gives each row a click listener as RecyclerView attaches it, and removes that listener on
 * detach, so a detached row holds no listener. A click is forwarded to whatever
 * OnItemClickListener is set at that moment. Use it as addTo(list).setOnItemClickListener(...).
 * The listener may be set or replaced after rows are attached, since it is read on each click.
 */
package com.telnero.bahareshariatmaktaba.customizations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row clicks for a RecyclerView: every row attached to the list reports its click, with the row's
 * adapter position, to the listener.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set yet, a click does nothing.
                        if (onItemClickListener != null) {
                            // The position is looked up at click time, not at attach, so it
                            // follows items that have moved. It can be RecyclerView.NO_POSITION
                            // for a row being removed.
                            int position = ItemClickSupport.this.recyclerView.getChildAdapterPosition(v);
                            onItemClickListener.onItemClicked(ItemClickSupport.this.recyclerView, position, v);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
