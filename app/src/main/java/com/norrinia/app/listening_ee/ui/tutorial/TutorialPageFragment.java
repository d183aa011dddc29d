/*
 * Shows one tutorial image. newInstance stores the Tutorial in the fragment's arguments under
 * key_tutorial, onCreate reads it back, onCreateView inflates the layout and finds the image view,
 * and onActivityCreated sets the image once both exist. Because the model travels in the
 * arguments, it can be restored when the fragment is recreated.
 */
package com.norrinia.app.listening_ee.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Tutorial;

public class TutorialPageFragment extends Fragment{
    private Tutorial tutorial;
    private ImageView imageView;

    public static TutorialPageFragment newInstance(Tutorial tutorial) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_tutorial", tutorial);
        TutorialPageFragment fragment = new TutorialPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the arguments held no tutorial, the image is left as the layout defines it.
        if (tutorial != null) {
            imageView.setImageResource(this.tutorial.getResouce());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tutorial = getArguments().getParcelable("key_tutorial");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        imageView = view.findViewById(R.id.img_tutorial);
        return view;
    }
}
