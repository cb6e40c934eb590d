// Stand-in for the directory chooser library's activity (not served here): walks folders from the
// initial one, makes the new folder, and returns the chosen one with result code 1 and
// "selected_dir". A read-only folder is refused unless the config allows it.
package net.rdrei.android.dirchooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryChooserActivity extends Activity {
    private DirectoryChooserConfig config;
    private File current;
    private TextView path;
    private EditText newName;
    private ArrayAdapter<String> folders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (DirectoryChooserConfig) getIntent().getSerializableExtra("config");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        path = new TextView(this);
        newName = new EditText(this);
        newName.setText(config.newDirectoryName);
        newName.setEnabled(config.allowNewDirectoryNameModification);
        Button create = new Button(this);
        create.setText("New folder");
        create.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                File folder = new File(current, newName.getText().toString());
                // In this stub a failed mkdirs, for example when the folder already exists, gives
                // no message and the list stays on the current folder.
                if (folder.mkdirs()) {
                    show(folder);
                }
            }
        });
        Button choose = new Button(this);
        choose.setText("Choose");
        choose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choose();
            }
        });
        ListView list = new ListView(this);
        folders = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(folders);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = folders.getItem(position);
                show("..".equals(name) ? current.getParentFile() : new File(current, name));
            }
        });
        layout.addView(path);
        layout.addView(newName);
        layout.addView(create);
        layout.addView(choose);
        layout.addView(list);
        setContentView(layout);
        show(new File(config.initialDirectory));
    }

    void show(File folder) {
        current = folder;
        path.setText(folder.getAbsolutePath());
        List<String> names = new ArrayList<>();
        if (folder.getParentFile() != null) {
            names.add("..");
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
        }
        folders.clear();
        folders.addAll(names);
    }

    void choose() {
        if (!config.allowReadOnlyDirectory && !current.canWrite()) {
            Toast.makeText(this, "This folder is read-only", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(1, new Intent().putExtra("selected_dir", current.getAbsolutePath()));
        finish();
    }
}
