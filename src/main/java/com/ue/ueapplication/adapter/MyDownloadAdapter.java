/*
 * Lists download entries in a RecyclerView with name, size, download time and a type icon, and
 * forwards row taps to a MyDownloadActionListener. MyDownloadViewHolder caches the row's child
 * views, and onBindViewHolder fills them from the bean at each position. Binding reads no status
 * value, so whether a row offers sending or selection depends only on the bean's edit,
 * show-checkbox and selected flags. The adapter never changes a bean; the listener has to update
 * the shared list and have the rows rebound.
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
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.DownloadBean;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadAdapter extends RecyclerView.Adapter<MyDownloadAdapter.MyDownloadViewHolder> {

    private Context context;
    /**
     * Replaced by the caller's list in the constructor and read by reference from then on.
     */
    private List<DownloadBean> downloadList = new ArrayList<>();
    private MyDownloadActionListener listener;

    public MyDownloadAdapter(Context context, List<DownloadBean> downloads, MyDownloadActionListener listener) {
        this.context = context;
        downloadList = downloads;
        this.listener = listener;
    }

    @Override
    public MyDownloadViewHolder onCreateViewHolder (ViewGroup p1, int p2) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_download, p1, false);
        return new MyDownloadViewHolder(itemView);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onBindViewHolder (MyDownloadViewHolder holder, final int position) {
        final DownloadBean download = downloadList.get(position);

        holder.fileNameView.setText(download.getFileName());

        DecimalFormat df = new DecimalFormat("0.00");
        // A 1,572,864-byte file reads 文件大小：1.50M, and a 2,048-byte file reads 文件大小：2.00K.
        if (download.getFileSize() >= 1024 * 1024){
            holder.fileSizeView.setText("文件大小：" +df.format(download.getFileSize()/1024.00/1024.00) + "M");
        } else {
            holder.fileSizeView.setText("文件大小：" +df.format(download.getFileSize()/1024.00) + "K");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The file time goes through Long.valueOf and is formatted as milliseconds since the epoch
        // in the default time zone.
        String time = sdf.format(Long.valueOf(download.getFileTime()));
        holder.timeView.setText("下载时间：" + time);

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

        // The send label is hidden in edit mode, where a tap on the row means selection instead.
        if (download.isEdit()) {
            holder.sendView.setVisibility(View.GONE);
        } else {
            holder.sendView.setVisibility(View.VISIBLE);
        }

        String fileName = download.getFileName();
        // The last dot-separated part, lower-cased, picks the icon. "notes.XLSX" gives "xlsx" and
        // the Excel icon, and an unlisted or missing extension gets the default icon.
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

        // Listeners are replaced on every bind and capture this bind's bean and position; with no
        // listener set, taps do nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View p1) {
                    if (null == listener) {
                        return;
                    }
                    // Edit mode asks for the row's selection to flip; otherwise the tap is
                    // reported as a send for this position.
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
                    // On API 24 and later, getUriForFile requires the authority to match a
                    // declared provider whose paths cover the file, or it throws
                    // IllegalArgumentException.
                    Uri path;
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
                    // Taps on the checkbox area request the opposite of the current selection,
                    // with no edit or status check.
                    listener.onItemSelected(position, !download.isSelectCb());
                }
            });
    }

    @Override
    public int getItemCount () {
        return downloadList.size();
    }

    public class MyDownloadViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectBox;
        TextView fileNameView;
        TextView fileSizeView;
        TextView timeView;
        TextView sendView;
        LinearLayout container;
        LinearLayout checkLayout;
        ImageView docTypeIcon;

        public MyDownloadViewHolder (View view) {
            super(view);

            selectBox = (CheckBox) view.findViewById(R.id.item_my_download_cb);
            fileNameView = (TextView) view.findViewById(R.id.item_my_download_name);
            fileSizeView = (TextView) view.findViewById(R.id.item_my_download_size);
            timeView = (TextView) view.findViewById(R.id.item_my_download_time);
            sendView = (TextView) view.findViewById(R.id.item_my_download_send);
            container = (LinearLayout) view.findViewById(R.id.layout);
            checkLayout = (LinearLayout) view.findViewById(R.id.item_my_download_cb_layout);
            docTypeIcon = (ImageView) view.findViewById(R.id.item_my_download_doc_type);
        }
    }

    /**
     * Callbacks for row actions: a selection toggle with its position and new state, opening a
     * file by Uri, and sending by position.
     */
    public interface MyDownloadActionListener {
        void onItemSelected (int position , boolean selected);
        void onOpenFile (Uri path);
        void onItemSend (int position);
    }

}
