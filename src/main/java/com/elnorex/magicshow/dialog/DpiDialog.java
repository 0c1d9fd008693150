/*
 * Builds a vertical list of the given picture sizes with DPIAdapter, also handing the adapter the
 * controller's current picture size. A tap first dismisses the dialog and then forwards the size
 * and its position to the listener from setOnSizeSelectedListener.
 */
package com.elnorex.magicshow.dialog;

import android.content.Context;
import android.hardware.Camera;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorex.magicshow.R;
import com.elnorex.magicshow.adapter.DPIAdapter;
import com.elnorex.magicshow.camera.CameraController;

import java.util.List;

/**
 * Lists the camera's picture sizes; a pick is handed to the listener and closes the dialog.
 */
public class DpiDialog extends PopupDialog {

    /**
     * Read only when a size is tapped, not when the adapter is built, so it can be set or replaced
     * after construction; while null, a pick only closes the dialog.
     */
    private DPIAdapter.OnSizeSelectedListener sizeListener;

    public DpiDialog(Context context, List<Camera.Size> sizes) {
        super(context, R.layout.dialog_cam_dpi);
        RecyclerView list = findViewById(R.id.rvDpi);
        list.setLayoutManager(new LinearLayoutManager(context));
        DPIAdapter adapter = new DPIAdapter(context, sizes, CameraController.getInstance().getPictureSize());
        // Dismissal comes before the callback, so a listener that opens another dialog or changes
        // the camera does so with this one already closing.
        adapter.setOnSizeSelectedListener((size, position) -> {
            dismiss();
            if (sizeListener != null) {
                sizeListener.onSizeSelected(size, position);
            }
        });
        list.setAdapter(adapter);
    }

    public void setOnSizeSelectedListener(DPIAdapter.OnSizeSelectedListener listener) {
        this.sizeListener = listener;
    }
}
