package unnamed;

/*
 * Part of the start/test tooling, not of the app: prints what a view-tree stand-in screen shows,
 * the texts and controls in order, one per line, indented by nesting.
 */

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ScreenPrinter {
    private ScreenPrinter() {
    }

    public static String print(View root) {
        StringBuilder out = new StringBuilder();
        print(root, "", out);
        return out.toString();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = null;
        if (view instanceof EditText) line = "[field " + ((EditText) view).getHint() + "] " + ((EditText) view).getText();
        else if (view instanceof CompoundButton) line = "[" + (((CompoundButton) view).isChecked() ? "on" : "off") + "] " + ((TextView) view).getText();
        else if (view instanceof TextView) line = ((TextView) view).getText().toString();
        // An image without a description (a logo or poster beside its name) is neither text nor control.
        else if (view instanceof ImageView && view.getContentDescription() != null) line = "[icon " + view.getContentDescription() + "]";
        else if (view instanceof ProgressBar) line = "[progress]";
        if (view.hasOnClickListeners()) line = "[button" + (view.isEnabled() ? "" : ", disabled") + "]" + (line == null ? "" : " " + line);
        String childIndent = indent;
        if (line != null) {
            out.append(indent).append(line).append('\n');
            childIndent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), childIndent, out);
        }
    }
}
