package com.allanix.mp3juicefreemp3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Result list adapter over KerjaHasil's dataparse: one row per track with its title, its
 * full_duration and, hidden, its id, which KerjaHasil reads back on a click.
 */
public class MesinLagu extends BaseAdapter {
    private final KerjaHasil hasil;

    public MesinLagu(KerjaHasil hasil) {
        this.hasil = hasil;
    }

    @Override
    public int getCount() {
        return hasil.dataparse.size();
    }

    @Override
    public Object getItem(int position) {
        return hasil.dataparse.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = hasil.getLayoutInflater().inflate(R.layout.list_lagu, parent, false);
        }
        MesinKata lagu = hasil.dataparse.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(lagu.title);
        ((TextView) convertView.findViewById(R.id.duration)).setText(lagu.duration);
        ((TextView) convertView.findViewById(R.id.i_url)).setText(lagu.id);
        return convertView;
    }
}
