/*
 * Shows language full names as rows of a RecyclerView and reports the tapped row's LanguageItem to
 * a LanguageSelectListener. Each row comes from layout bq. Its holder attaches a
 * LanguageItemClickListener, which reads the adapter's listener and current list only at click
 * time. So the list can be swapped with setLanguages, and the listener set later, without
 * rebuilding holders.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {

    private Context context;
    List<LanguageItem> languages;

    public LanguageAdapter(Context context,List<LanguageItem> languages){
        this.context = context;
        this.languages = languages;
    }

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged.
     */
    public void setLanguages(List<LanguageItem> languages){
        this.languages = languages;
        notifyDataSetChanged();
    }


    public interface LanguageSelectListener{
        void onLanguageSelected(LanguageItem item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bq,parent,false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageItem item = languages.get(position);
        ((LanguageViewHolder)holder).label.setText(item.fullName);

    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any languages are
        // known.
        return languages == null ? 0 : languages.size();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder{

        private ConstraintLayout container;
        private AppCompatTextView label;
        public LanguageViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_lan);
            label = itemView.findViewById(R.id.tv_lan);
            container.setOnClickListener(new LanguageItemClickListener(this,LanguageAdapter.this));
        }
    }

    /**
     * While null, taps on rows are ignored.
     */
    LanguageSelectListener listener;
    public void setOnLanguageSelectListener(LanguageSelectListener listener){
        this.listener = listener;
    }
}
