/*
 * Shows download entries in a RecyclerView, one row per DownloadBean, and reports row taps to an
 * OnDownloadActionListener. DownloadViewHolder looks up the row's child views once.
 * onBindViewHolder then fills them from the bean at the given position, choosing which indicators
 * appear from the bean's status, edit and checkbox flags. Click handlers set during binding read
 * the same bean and pass a position or a file Uri to the listener. The adapter never writes to a
 * bean, so the caller must update the shared list and notify before any change shows.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.DownloadBean;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

    private Context context;
    /**
     * Replaced by the caller's list in the constructor and read by reference from then on, so
     * binding and getItemCount see whatever the caller puts in it.
     */
    private List<DownloadBean> downloadList = new ArrayList<>();
    private OnDownloadActionListener listener;

    public DownloadAdapter(Context context, List<DownloadBean> downloads, OnDownloadActionListener listener) {
        this.context = context;
        downloadList = downloads;
        this.listener = listener;
    }

    @Override
    public DownloadViewHolder onCreateViewHolder (ViewGroup p1, int p2) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_download, p1, false);
        return new DownloadViewHolder(itemView);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onBindViewHolder (final DownloadViewHolder holder, final int position) {
        final DownloadBean download = downloadList.get(position);

        holder.fileNameView.setText(download.getFileName());

        // Bytes received so far, from the total size and a percent value: a 2,097,152-byte file at
        // progress 50 gives 1,048,576.
        float progress = (float) (download.getFileSize() * download.getProgress() * 0.01);
        DecimalFormat df = new DecimalFormat("0.00");
        // Sizes of at least 1 MiB are shown in MB and smaller ones in KB, both with two decimals.
        // The example above reads 1.00/2.00MB, while a 512,000-byte file at progress 25 reads
        // 125.00/500.00KB.
        if (download.getFileSize() >= 1024 * 1024){
            holder.fileSizeView.setText(df.format(progress/1024.00/1024.00) + "/" +df.format(download.getFileSize()/1024.00/1024.00) + "MB");
        } else {
            holder.fileSizeView.setText(df.format(progress/1024.00) + "/" +df.format(download.getFileSize()/1024.00) + "KB");
        }

        holder.progressView.setProgress(download.getProgress());

        // The spinner is hidden for statuses -1, 1 and 2 and shown for any other value.
        if (-1 == download.getStatus() || 1 == download.getStatus() || 2 == download.getStatus()) {
            holder.loadingView.setVisibility(View.GONE);
        } else {
            holder.loadingView.setVisibility(View.VISIBLE);
        }

        if (1 == download.getStatus()) {
            holder.progressView.setVisibility(View.VISIBLE);
        } else {
            holder.progressView.setVisibility(View.GONE);
        }

        // The send label needs status 2 and edit mode off; in edit mode a tap on the row means
        // selection instead.
        if (2 == download.getStatus()) {
            if (download.isEdit()) {
                holder.sendView.setVisibility(View.GONE);
            } else {
                holder.sendView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.sendView.setVisibility(View.GONE);
        }

        if (-1 == download.getStatus()) {
            holder.failView.setVisibility(View.VISIBLE);
        } else {
            holder.failView.setVisibility(View.GONE);
        }

        if (download.isShowCb()) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }

        if (download.isSelectCb()) {
            holder.selectBox.setChecked(true);
        } else {
            holder.selectBox.setChecked(false);
        }

        // Only status-2 rows accept taps on the checkbox area, which matches the status check in
        // its click handler.
        if (2 == download.getStatus()) {
            holder.checkLayout.setClickable(true);
        } else {
            holder.checkLayout.setClickable(false);
        }

        // The icon comes from the text after the last dot, lower-cased. "report.final.DOCX" gives
        // "docx" and the Word icon, while a name with no dot such as "readme" is taken whole and
        // falls through to the default icon.
        String fileName = download.getFileName();
        String[] fileNames = fileName.split("\\.");
        String fileType = fileNames[fileNames.length - 1].toLowerCase();
        switch (fileType) {
            case "doc":
            case "docx":
            case "rtf":
                holder.docTypeIcon.setImageResource(R.drawable.word);
                break;
            case "xls":
            case "xlsx":
                holder.docTypeIcon.setImageResource(R.drawable.excel);
                break;
            case "ppt":
            case "pptx":
                holder.docTypeIcon.setImageResource(R.drawable.ppt);
                break;
            case "dwg":
            case "dxf":
                holder.docTypeIcon.setImageResource(R.drawable.cad);
                break;
            case "vsdx":
                holder.docTypeIcon.setImageResource(R.drawable.vsdx);
                break;
            case "sdlxliff":
                holder.docTypeIcon.setImageResource(R.drawable.sdlxliff);
                break;
            default:
                holder.docTypeIcon.setImageResource(R.drawable.pdf);
                break;
        }

        // Each bind replaces these listeners, so they capture the bean and position of the latest
        // bind for this holder.
        holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View p1) {
                    if (null == listener) {
                        return;
                    }

                    // Rows not at status 2 ignore taps. At status 2, edit mode asks for the
                    // opposite of the current selection; otherwise the position is reported for
                    // sending.
                    if (2 != download.getStatus()) {
                        return;
                    }

                    if (download.isEdit()) {
                        listener.onItemSelected(position, !download.isSelectCb());
                    } else {
                        listener.onItemSend(position);
                    }
                }
            });

        holder.sendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View p1) {
                    if (null == listener) {
                        return;
                    }
                    Uri path;
                    // On API 24 and later, getUriForFile needs this authority to match a provider
                    // declared in the manifest whose paths cover the file, or it throws
                    // IllegalArgumentException.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        //如果SDK版本>=24，使用FileProvider获取Uri
                        path = FileProvider.getUriForFile(context, "com.ue.ueapplication.fileprovider", new File(download.getFilePath()));
                    } else {
                        path = Uri.fromFile(new File(download.getFilePath()));
                    }
                    listener.onOpenFile(path);
                }
            });

        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View p1) {
                    if (null == listener) {
                        return;
                    }
                    if (2 != download.getStatus()) {
                        return;
                    }

                    // Reports the toggled value rather than changing the bean, so the checkbox
                    // only changes once the listener updates the bean and the row is rebound.
                    listener.onItemSelected(position, !download.isSelectCb());
                }
            });
    }

    @Override
    public int getItemCount () {
        return downloadList.size();
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectBox;
        TextView fileNameView;
        TextView fileSizeView;
        DonutProgress progressView;
        TextView failView;
        TextView sendView;
        LinearLayout container;
        ProgressBar loadingView;
        LinearLayout checkLayout;
        ImageView docTypeIcon;

        public DownloadViewHolder (View view) {
            super(view);

            selectBox = (CheckBox) view.findViewById(R.id.item_download_cb);
            fileNameView = (TextView) view.findViewById(R.id.item_download_file_name);
            fileSizeView = (TextView) view.findViewById(R.id.item_download_file_size);
            progressView = (DonutProgress) view.findViewById(R.id.item_download_progress);
            failView = (TextView) view.findViewById(R.id.item_download_fail);
            sendView = (TextView) view.findViewById(R.id.item_download_send);
            container = (LinearLayout) view.findViewById(R.id.layout);
            loadingView = (ProgressBar) view.findViewById(R.id.item_download_loading);
            checkLayout = (LinearLayout) view.findViewById(R.id.item_download_cb_layout);
            docTypeIcon = (ImageView) view.findViewById(R.id.item_download_doc_type);
        }
    }

    /**
     * onItemSelected carries a position and the requested checked state, onOpenFile a Uri for the
     * row's file, and onItemSend the tapped position when edit mode is off.
     */
    public interface OnDownloadActionListener {
        void onItemSelected (int position , boolean selected);
        void onOpenFile (Uri path);
        void onItemSend (int position);
    }
}
