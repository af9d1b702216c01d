/*
 * Shows and edits one loan's moratorium settings: a period number and two spinner choices.
 * onCreate reads the loan name and binds the three views to public fields. It then attaches reset
 * and save listeners that receive this activity, and fills the views from the Moratorium that
 * LoanDatabase returns for that name. A tap on the help header toggles the details, which start
 * collapsed.
 */
package com.rennorix.compoundinterestcalculator.ui;

import app.loan.model.Moratorium;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.MoratoriumResetClick;
import app.ui.listeners.MoratoriumSaveClick;
import app.ui.listeners.MoratoriumToggleClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import app.loan.db.LoanDatabase;
import app.ads.AdLoader;

public class LoanMoratoriumPeriodActivity extends AppCompatActivity {
    /**
     * Key for the getMoratorium lookup, and the value onSaveInstanceState keeps for a recreated
     * screen.
     */
    public String loanName;
    public LoanDatabase repository;

    public LinearLayout helpParentLayout;
    public ImageView helpExpandCollapseImage;
    public LinearLayout helpChildLayout;

    public EditText periodInput;
    public Spinner termTypeSpinner;
    public Spinner interestPaidSpinner;


    public static final int defaultPeriod = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_moratorium_period);
        // Requires LOAN_NAME in the launching intent, since getExtras() returns null when no
        // extras are set. A recreated screen reads it from its saved state.
        this.loanName = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras()).getString("LOAN_NAME");
        getIntent().removeExtra("LOAN_NAME");
        AdView adView = findViewById(R.id.adView);
        AdLoader.load(adView);

        this.repository = new LoanDatabase(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // The views are bound before the listeners are created, so these fields are already set
        // when the listeners are given this activity.
        this.periodInput = findViewById(R.id.editLoanMoratoriumPeriod);
        this.termTypeSpinner = findViewById(R.id.spinnerLoanMoratoriumPeriodTermType);
        this.interestPaidSpinner = findViewById(R.id.spinnerLoanMoratoriumPeriodInterestPaid);

        MaterialButton resetButton = findViewById(R.id.buttonReset);
        resetButton.setOnClickListener(new MoratoriumResetClick(this));

        MaterialButton okButton = findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new MoratoriumSaveClick(this));

        // Read only after the views are bound, because its values are written straight into them.
        Moratorium counters = this.repository.getMoratorium(this.loanName);

        // A period of 0 leaves the field empty rather than showing "0".
        if(counters.period != 0) this.periodInput.setText(String.valueOf(counters.period));
        // periodType and interestPaid are used directly as spinner positions, so a stored 1
        // selects the second item. Each must lie within its spinner's item range.
        this.termTypeSpinner.setSelection(counters.periodType);
        this.interestPaidSpinner.setSelection(counters.interestPaid);

        this.helpParentLayout = findViewById(R.id.layoutHelpParent);
        this.helpExpandCollapseImage = findViewById(R.id.imgHelpExpandCollapse);
        this.helpChildLayout = findViewById(R.id.layoutHelpChild);
        // The details stay hidden until a tap on the parent layout runs MoratoriumToggleClick.
        this.helpChildLayout.setVisibility(View.GONE);
        helpParentLayout.setOnClickListener(new MoratoriumToggleClick(this));
    }

    /** Keeps the loan name for a recreated screen, whose intent no longer holds LOAN_NAME. */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("LOAN_NAME", loanName);
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();

    }
}
