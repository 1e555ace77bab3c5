/*
 * Shows a toolbar titled after the chosen Explore item and renders a PDF from the app's assets
 * below it.
 */
package com.qy.fucknews.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.qy.fucknews.R;
import com.qy.fucknews.bean.Explore;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Shows the magazine of the Explore passed as the "data" extra; every magazine ships as the
 * magazine.pdf asset.
 */
public class PdfViewActivity extends SwipeBackActivity {
    @BindView(R.id.pdfview)
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // bind runs after setContentView because it finds pdfView in the layout that call
        // installed.
        ButterKnife.bind(this);

        // The Explore must arrive as a Parcelable under "data"; its title is read right away, so a
        // missing extra throws.
        Explore explore = getIntent().getParcelableExtra("data");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(explore.title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The file name is fixed, so the pages shown do not depend on which item was opened.
        pdfView.fromAsset("magazine.pdf").load();
    }
}
