package com.rennorix.compoundinterestcalculator.ui;

import app.loan.model.LoanSettings;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.loan.db.LoanDatabase;

import app.ui.listeners.ResetSpinnersListener;
import app.ui.listeners.SaveLoanSettingsListener;

import app.ads.AdLoader;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculator.R;

/**
 * Screen for choosing how extra repayments and interest rate changes affect one named loan.
 * Settings are read through LoanDatabase when the screen opens.
 */
public class LoanSettingsActivity extends AppCompatActivity {

    public Spinner spinnerEffectOfInterestRateChanges;
    public Spinner spinnerEffectOfExtraRepayments;
    public LoanDatabase settingsRepository;
    public String loanName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_settings);

        Bundle b = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // The loan name is the key for the settings lookup below. It is removed from the intent
        // after reading, so a recreated screen reads it from its saved state.
        loanName = b.getString("LOAN_NAME");
        // Loan name read, remove it from the intent
        getIntent().removeExtra("LOAN_NAME");


        // Show Ad
        AdView mAdView = findViewById(R.id.adView);
        AdLoader.load(mAdView);

        settingsRepository = new LoanDatabase (this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        spinnerEffectOfExtraRepayments = findViewById(R.id.spinnerLoanSettingsEffectOfExtraRepayments);
        spinnerEffectOfInterestRateChanges = findViewById(R.id.spinnerLoanSettingsEffectOfInterestRateChanges);

        MaterialButton resetButton = findViewById(R.id.buttonReset);
        resetButton.setOnClickListener(new ResetSpinnersListener(this));

        MaterialButton buttonOk = findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new SaveLoanSettingsListener(this));

        LoanSettings loanSettings = settingsRepository.getLoanSettings(loanName);

        // The stored values are used directly as spinner positions, so they must stay within each
        // spinner's range of entries.
        spinnerEffectOfExtraRepayments.setSelection(loanSettings.effectOfExtraRepayments);
        spinnerEffectOfInterestRateChanges.setSelection(loanSettings.effectOfInterestRateChanges);

    }

    /** Keeps the loan name for a recreated screen, whose intent no longer holds LOAN_NAME. */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("LOAN_NAME", loanName);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
