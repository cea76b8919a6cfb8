/*
 * Shows a video's poster with a play control. A tap hides both and plays the video_url argument in
 * the VideoView, and leaving the fragment pauses playback.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;

/**
 * 商品视频：参数 video_url 和 video_img（封面）；点击播放
 */
public class ShopsGoodsVideoFragment extends Fragment implements View.OnClickListener {
    private VideoView videoView;
    private ImageView posterView;
    private View playView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_goods_video, container, false);
        videoView = (VideoView) view.findViewById(R.id.vv_sgv_video);
        posterView = (ImageView) view.findViewById(R.id.iv_sgv_poster);
        playView = view.findViewById(R.id.tv_sgv_play);
        // Passes R.drawable.img_loading as the default image for the poster.
        ImageLoader.getInstance().loadImage(getActivity(), R.drawable.img_loading, getArguments().getString("video_img"), posterView);
        playView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        posterView.setVisibility(View.GONE);
        playView.setVisibility(View.GONE);
        // The path is set only on that first tap, since the play control is then gone, so nothing
        // loads before the user asks to play.
        videoView.setVideoPath(getArguments().getString("video_url"));
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; nothing here restarts playback on resume.
        videoView.pause();
    }
}
