package cynotor.launcher6plusbeta;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid of pinned apps. Pins are held in memory only; a tap plays the launch zoom from the
 * cell and opens the app by its label.
 */
public class FragmentD extends Fragment {
    Communicator comm;
    DynamicGridView grid;
    CheeseDynamicAdapter adapter;
    List<String> names = new ArrayList<>();
    List<Drawable> icons = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_d, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        comm = (Communicator) getActivity();
        // PassView finds this fragment by the tag registered here.
        comm.getTag(getTag());
        grid = (DynamicGridView) getActivity().findViewById(R.id.grid);
        adapter = new CheeseDynamicAdapter((MainActivity) getActivity(), names, icons, 4);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The zoom's pivot is the cell's centre as fractions of the home layout.
                View home = getActivity().findViewById(R.id.mainLayout);
                int[] cell = new int[2];
                int[] origin = new int[2];
                view.getLocationInWindow(cell);
                home.getLocationInWindow(origin);
                comm.animate((cell[0] - origin[0] + view.getWidth() / 2f) / home.getWidth(),
                        (cell[1] - origin[1] + view.getHeight() / 2f) / home.getHeight());
                comm.OpenApp(adapter.getItem(position).toString());
            }
        });
    }

    public void adddata(String name, Drawable icon) {
        names.add(name);
        icons.add(icon);
        adapter.notifyDataSetChanged();
    }
}
