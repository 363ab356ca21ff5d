/*
 * Shows a landscape PC keyboard with a touch area and sends key presses, pointer drags and clicks
 * to a remote host over whichever link is up, checking Wi-Fi before Bluetooth. onCreateView locks
 * the orientation and inflates the layout, then onViewCreated looks up the buttons, binds them to
 * handlers and wires the touch area to mouse messages. Character keys pass their button to
 * Helpers.sendButtonText, special keys call sendKeyCode with a one-character code framed as
 * "#code#", and the pointer uses sendMouseMove "(x,y)" and sendMouseButton ";state;". The capsOn
 * and shiftOn flags are changed by shift_fn, caps and sendText, and they decide whether the
 * character keys show lower or upper labels.
 */
package com.draroza.pckeyboard;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.util.Helpers;

/**
 * Keeps every view reference in public fields so the handlers below can reach the buttons after
 * onViewCreated has filled them in.
 */
public class FullKeyboardFragment extends Fragment {

    /**
     * Banner ad view found in the inflated layout. It is given one default AdRequest when the view
     * is created.
     */
    public AdView adView;

    /**
     * Case state for the labels. Both false means lowercase. Both true, set by shift_fn, means a
     * one-shot shift that sendText clears after one send. capsOn alone, set by caps, stays on
     * until toggled off.
     */
    public boolean capsOn = false, shiftOn = false;

    /**
     * Non-letter keys plus the letter z. The fields are null until onViewCreated assigns them, so
     * no handler may run before that.
     */
    public Button bracketRightButton, backslashButton, commaButton, periodButton, questionMarkButton, oneButton,
            twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, minusButton, equalButton, backtickButton, shiftButton, f1Button, f2Button, f3Button,
            f4Button, f5Button, f6Button, f7Button, f8Button, f9Button, f10Button, f11Button, f12Button, capsButton, tabButton, rightClickButton, leftClickButton, leftButton, rightButton, upButton, downButton, delButton
            , escButton, enterButton, ctrlButton, backspaceButton, spaceButton, altButton, zButton, semicolonButton, quoteButton, bracketLeftButton;

    /**
     * Letter keys a to y, whose labels showUppercaseLabels and showLowercaseLabels rewrite; z is
     * declared in the list above.
     */
    public Button aButton,bButton,cButton,dButton,eButton,fButton,gButton,hButton,iButton,jButton,kButton,lButton,mButton,nButton,oButton,pButton,qButton,rButton,sButton,tButton,uButton,vButton,wButton,xButton,yButton;

    /**
     * The Windows-style key is an ImageButton, so it has no text label and the case toggles never
     * touch it.
     */
    public ImageButton winButton;

    /**
     * Requests landscape from the hosting activity before inflating, so the wide key rows are laid
     * out for a landscape screen.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Forcing the orientation to LANDSCAPE
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_full_keyboard, container, false);
    }



    // Specifying what should the fragment look like
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // Hiding the action bar
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // Sets the shared static MainActivity.screenMode to 4, so other code reading that field
        // sees this fragment as the current screen.
        MainActivity.screenMode = 4;
// ads
        adView = v.findViewById(R.id.adView);
        // Builds a request with default settings; loadAd starts the load asynchronously and the
        // banner fills in when it finishes.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Touch listener
        View touchView;
        // The touch area acts as a touchpad: a finger down presses the button, moves report the
        // position, and lifting releases it.
        touchView = v.findViewById(R.id.TouchMe);
        try {
            // The try only guards attaching the listener; exceptions thrown later inside onTouch
            // happen outside this block.
            touchView.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    // Coordinates are relative to the touch view and are cut to whole pixels by
                    // the int cast, so 37.8 becomes 37.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Returning true for every action consumes the gesture, so the view keeps
                    // receiving the MOVE and UP events that follow a DOWN. Other actions, such as
                    // a cancel, fall through and send nothing.
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            // Finger down goes out as ";1;" through sendMouseButton, the same
                            // press that left_click_fn sends.
                            sendMouseButton("1");
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            try {
                                // Pads to at least four digits, so x=37 and y=512 give
                                // "(0037,0512)". The width is not capped: 12345 stays five digits,
                                // and a negative x such as -5 from a drag outside the view becomes
                                // "-005".
                                String sX = String.format("%04d", x);
                                String sY = String.format("%04d", y);
                                sendMouseMove(sX + "," + sY);
                            } catch (Exception er) {
                            }
                            return true;

                        case MotionEvent.ACTION_UP:
                            // Finger up sends the release ";0;", which ends the press that
                            // ACTION_DOWN started.
                            sendMouseButton("0");
                            return true;
                    }
                    return true;
                }
            });
        } catch (Exception ee) {
        }


        // Each lookup that later gets a click listener must resolve in fragment_full_keyboard. A
        // null here would throw at its setOnClickListener call, which sits outside any try.
        aButton = v.findViewById(R.id.a_btn);
        bButton = v.findViewById(R.id.b_btn);
        cButton = v.findViewById(R.id.c_btn);
        dButton = v.findViewById(R.id.d_btn);
        eButton = v.findViewById(R.id.e_btn);
        fButton = v.findViewById(R.id.f_btn);
        gButton = v.findViewById(R.id.g_btn);
        hButton = v.findViewById(R.id.h_btn);
        iButton = v.findViewById(R.id.i_btn);
        jButton = v.findViewById(R.id.j_btn);
        kButton = v.findViewById(R.id.k_btn);
        lButton = v.findViewById(R.id.l_btn);
        mButton = v.findViewById(R.id.m_btn);
        nButton = v.findViewById(R.id.n_btn);
        oButton = v.findViewById(R.id.o_btn);
        pButton = v.findViewById(R.id.p_btn);
        qButton = v.findViewById(R.id.q_btn);
        rButton = v.findViewById(R.id.r_btn);
        sButton = v.findViewById(R.id.s_btn);
        tButton = v.findViewById(R.id.t_btn);
        uButton = v.findViewById(R.id.u_btn);
        vButton = v.findViewById(R.id.v_btn);
        wButton = v.findViewById(R.id.w_btn);
        xButton = v.findViewById(R.id.x_btn);
        yButton = v.findViewById(R.id.y_btn);
        zButton = v.findViewById(R.id.z_btn);
        oneButton = v.findViewById(R.id.one_btn);
        twoButton = v.findViewById(R.id.two_btn);
        threeButton = v.findViewById(R.id.three_btn);
        fourButton = v.findViewById(R.id.four_btn);
        fiveButton = v.findViewById(R.id.five_btn);
        sixButton = v.findViewById(R.id.six_btn);
        sevenButton = v.findViewById(R.id.seven_btn);
        eightButton = v.findViewById(R.id.eight_btn);
        nineButton = v.findViewById(R.id.nine_btn);
        zeroButton = v.findViewById(R.id.zero_btn);
        semicolonButton = v.findViewById(R.id.smicln_btn);
        quoteButton = v.findViewById(R.id.qote_btn);
        bracketLeftButton = v.findViewById(R.id.brc1_btn);
        bracketRightButton = v.findViewById(R.id.brc2_btn);
        backslashButton = v.findViewById(R.id.bckslsh_btn);
        commaButton = v.findViewById(R.id.cln_btn);
        periodButton = v.findViewById(R.id.flstp_btn);
        questionMarkButton = v.findViewById(R.id.qmrk_btn);
        minusButton = v.findViewById(R.id.minus_btn);
        equalButton = v.findViewById(R.id.equal_btn);
        backtickButton = v.findViewById(R.id.sqot_btn);
        shiftButton = v.findViewById(R.id.shift_btn);
        f1Button = v.findViewById(R.id.f1);
        f2Button = v.findViewById(R.id.f2);
        f3Button = v.findViewById(R.id.f3);
        f4Button = v.findViewById(R.id.f4);
        f5Button = v.findViewById(R.id.f5);
        f6Button = v.findViewById(R.id.f6);
        f7Button = v.findViewById(R.id.f7);
        f8Button = v.findViewById(R.id.f8);
        f9Button = v.findViewById(R.id.f9);
        f10Button = v.findViewById(R.id.f10);
        f11Button = v.findViewById(R.id.f11);
        f12Button = v.findViewById(R.id.f12);
        shiftButton = v.findViewById(R.id.shift_btn);
        capsButton = v.findViewById(R.id.caps_btn);
        rightClickButton = v.findViewById(R.id.rightClick);
        leftClickButton = v.findViewById(R.id.leftClick);
        leftButton = v.findViewById(R.id.left);
        rightButton = v.findViewById(R.id.right);
        upButton = v.findViewById(R.id.up);
        downButton = v.findViewById(R.id.down);
        delButton = v.findViewById(R.id.del_btn);
        escButton = v.findViewById(R.id.buttonesc);
        enterButton = v.findViewById(R.id.enter);
        tabButton = v.findViewById(R.id.tab_btn);
        ctrlButton = v.findViewById(R.id.ctrl_btn);
        winButton = v.findViewById(R.id.win_btn);
        backspaceButton = v.findViewById(R.id.backspace_btn);
        spaceButton = v.findViewById(R.id.space_btn);
        altButton = v.findViewById(R.id.alt_btn);



        // Each character key forwards to its own handler, and every handler passes its button to
        // Helpers.sendButtonText, so what is sent follows the button, not the view argument.
        aButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a_fn(v);
            }
        });

        bButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b_fn(v);
            }
        });

        cButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                c_fn(v);
            }
        });

        dButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d_fn(v);
            }
        });

        eButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                e_fn(v);
            }
        });

        fButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f_fn(v);
            }
        });

        gButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                g_fn(v);
            }
        });

        hButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                h_fn(v);
            }
        });

        iButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                i_fn(v);
            }
        });

        jButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                j_fn(v);
            }
        });

        kButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                k_fn(v);
            }
        });

        lButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l_fn(v);
            }
        });

        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_fn(v);
            }
        });

        nButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                n_fn(v);
            }
        });

        oButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                o_fn(v);
            }
        });

        pButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                p_fn(v);
            }
        });

        qButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                q_fn(v);
            }
        });

        rButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                r_fn(v);
            }
        });

        sButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                s_fn(v);
            }
        });

        tButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                t_fn(v);
            }
        });

        uButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                u_fn(v);
            }
        });

        vButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v_fn(v);
            }
        });

        wButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                w_fn(v);
            }
        });

        xButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                x_fn(v);
            }
        });

        yButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                y_fn(v);
            }
        });

        zButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                z_fn(v);
            }
        });

        oneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                one_fn(v);
            }
        });

        twoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                two_fn(v);
            }
        });

        threeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                three_fn(v);
            }
        });

        fourButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                four_fn(v);
            }
        });

        fiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                five_fn(v);
            }
        });

        sixButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                six_fn(v);
            }
        });

        sevenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seven_fn(v);
            }
        });

        eightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eight_fn(v);
            }
        });

        nineButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nine_fn(v);
            }
        });

        zeroButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zero_fn(v);
            }
        });
        // Function keys go to sendKeyCode rather than the text path, so they never clear a pending
        // shift.
        f1Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f1(v);
            }
        });
        f2Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f2(v);
            }
        });
        f3Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f3(v);
            }
        });
        f4Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f4(v);
            }
        });
        f5Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f5(v);
            }
        });
        f6Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f6(v);
            }
        });
        f7Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f7(v);
            }
        });
        f8Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f8(v);
            }
        });
        f9Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f9(v);
            }
        });
        f10Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f10(v);
            }
        });
        f11Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f11(v);
            }
        });
        f12Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                f12(v);
            }
        });

        // Caps toggles only capsOn and the labels, so it sends nothing to the host.
        capsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                caps(v);
            }
        });

        rightClickButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                right_click_fn(v);
            }
        });

        leftClickButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                left_click_fn(v);
            }
        });

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                left(v);
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                right(v);
            }
        });

        upButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                up(v);
            }
        });

        downButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                down(v);
            }
        });

        delButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DEL(v);
            }
        });

        enterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                entr(v);
            }
        });

        tabButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab(v);
            }
        });

        // Shift both sends a key code and changes the label state; see shift_fn.
        shiftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shift_fn(v);
            }
        });

        ctrlButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ctrl_fn(v);
            }
        });

        // The image key calls win_fn, which sends "#D#".
        winButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                win_fn(v);
            }
        });

        backspaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backspace(v);
            }
        });


        semicolonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smicln_fn(v);
            }
        });

        quoteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                qote_fn(v);
            }
        });

        bracketLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                brcl_fn(v);
            }
        });

        bracketRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                brcl2_fn(v);
            }
        });

        backslashButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bckslsh_fn(v);
            }
        });

        spaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                space(v);
            }
        });

        commaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cln_fn(v);
            }
        });

        periodButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flstp_fn(v);
            }
        });

        questionMarkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                qmark_fn(v);
            }
        });

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                minus_fn(v);
            }
        });

        equalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                equal_fn(v);
            }
        });

        backtickButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sqot_fn(v);
            }
        });

        altButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alt_fn(v);
            }
        });


        // The Esc key's listener calls win, so a press goes out as "#o#".
        escButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                win(v);
            }
        });



    }


    public void backspace(View v) {
        // Backspace goes out as "#1#".
        sendKeyCode("1");
    }
    /**
     * Sends the code "o", framed by sendKeyCode as "#o#". The Esc key uses this method.
     */
    public void win(View v) {
        sendKeyCode("o");
    }

    /**
     * Sends "#j#" through sendKeyCode. It does not go through the text path, so a shift stays
     * pending.
     */
    public void DEL(View v) {
        sendKeyCode("j");
    }

    public void entr(View v) {
        sendKeyCode("2");
    }

    /**
     * The arrow keys use the codes "3" left, "4" right, "5" up and "6" down.
     */
    public void left(View v) {
        sendKeyCode("3");
    }

    /**
     * Sends "#D#". This handler belongs to the image key, not the Esc key, which uses win.
     */
    public void win_fn(View v) {
        sendKeyCode("D");
    }

    /**
     * A tap: the press ";1;" followed at once by the release ";0;", with no position sent, so it
     * acts wherever the host pointer already is.
     */
    public void left_click_fn(View v) {
        sendMouseButton("1");
        sendMouseButton("0");
    }

    public void right(View v) {
        sendKeyCode("4");
    }

    public void down(View v) {
        sendKeyCode("6");
    }

    /**
     * The right button's press "2", then the release "0" that ends every press.
     */
    public void right_click_fn(View v) {
        sendMouseButton("2");
        sendMouseButton("0");
    }

    /**
     * Sends two codes in a row, "#F#" then "#G#". Each goes through its own sendKeyCode call, so
     * if neither link is up the "Not Connected" toast is shown twice.
     */
    public void alt_fn(View v) {
        sendKeyCode("F");
        sendKeyCode("G");
    }

    public void tab(View v) {

        sendKeyCode("t");
    }

    public void equal_fn(View v) {
        // The button is passed instead of a fixed character, so the label the case toggles wrote,
        // such as "=" or "+", is what Helpers.sendButtonText gets along with this fragment.
        Helpers.sendButtonText(equalButton, this);
    }

    public void minus_fn(View v) {
        Helpers.sendButtonText(minusButton, this);
    }

    public void qmark_fn(View v) {
        Helpers.sendButtonText(questionMarkButton, this);
    }

    /**
     * F1 to F12 use the consecutive codes "7", "8", "9" and then "a" to "i", so F4 sends "#a#" and
     * F12 sends "#i#".
     */
    public void f1(View v) {
        sendKeyCode("7");
    }

    public void f11(View v) {
        sendKeyCode("h");
    }

    public void f12(View v) {
        sendKeyCode("i");
    }

    public void f10(View v) {
        sendKeyCode("g");
    }

    public void f2(View v) {
        sendKeyCode("8");
    }

    public void f3(View v) {
        sendKeyCode("9");
    }

    public void f4(View v) {
        sendKeyCode("a");
    }

    public void f5(View v) {
        sendKeyCode("b");
    }

    public void f6(View v) {
        sendKeyCode("c");
    }

    public void f7(View v) {
        sendKeyCode("d");
    }

    public void f8(View v) {
        sendKeyCode("e");
    }

    public void f9(View v) {
        sendKeyCode("f");
    }

    public void zero_fn(View v) {
        Helpers.sendButtonText(zeroButton, this);
    }


    public void five_fn(View v) {
        Helpers.sendButtonText(fiveButton, this);
    }

    public void four_fn(View v) {
        Helpers.sendButtonText(fourButton, this);
    }

    public void three_fn(View v) {
        Helpers.sendButtonText(threeButton, this);
    }


    public void two_fn(View v) {

        Helpers.sendButtonText(twoButton, this);
    }

    public void one_fn(View v) {
        Helpers.sendButtonText(oneButton, this);
    }

    public void seven_fn(View v) {
        Helpers.sendButtonText(sevenButton, this);
    }

    public void eight_fn(View v) {
        Helpers.sendButtonText(eightButton, this);
    }

    public void nine_fn(View v) {
        Helpers.sendButtonText(nineButton, this);
    }

    public void qote_fn(View v) {
        Helpers.sendButtonText(quoteButton, this);
    }

    public void smicln_fn(View v) {
        Helpers.sendButtonText(semicolonButton, this);
    }

    /**
     * The code "H" is sent before the labels change, on every press, whether shift is being turned
     * on or off.
     */
    public void shift_fn(View v) {
        sendKeyCode("H");

        // Turns shift on only when both flags are false. If either is set, the press clears both.
        // For example, with caps on (capsOn true, shiftOn false), pressing shift turns caps off
        // and shows lowercase rather than starting a shift.
        if (!capsOn && !shiftOn) {
            showUppercaseLabels();
            capsOn = true;
            shiftOn = true;
        } else {
            showLowercaseLabels();
            capsOn = false;
            shiftOn = false;
        }
    }

    /**
     * Flips capsOn alone. If a shift is pending (both true), pressing caps sets capsOn false and
     * shows lowercase, but shiftOn stays true until the next sendText clears it.
     */
    public void caps(View v) {
        if (capsOn) {
            showLowercaseLabels();
            capsOn = false;
        } else {
            showUppercaseLabels();
            capsOn = true;
        }
    }

    /**
     * Rewrites all 47 character key labels to their shifted form: the letters become capitals and
     * the digit and punctuation keys show their shifted symbols, so "1" becomes "!" and "/"
     * becomes "?".
     */
    public final void showUppercaseLabels() {
        aButton.setText("A");
        bButton.setText("B");
        cButton.setText("C");
        dButton.setText("D");
        eButton.setText("E");
        fButton.setText("F");
        gButton.setText("G");
        hButton.setText("H");
        iButton.setText("I");
        jButton.setText("J");
        kButton.setText("K");
        lButton.setText("L");
        mButton.setText("M");
        nButton.setText("N");
        oButton.setText("O");
        pButton.setText("P");
        qButton.setText("Q");
        rButton.setText("R");
        sButton.setText("S");
        tButton.setText("T");
        uButton.setText("U");
        vButton.setText("V");
        wButton.setText("W");
        xButton.setText("X");
        yButton.setText("Y");
        zButton.setText("Z");
        semicolonButton.setText(":");
        quoteButton.setText("\"");
        bracketLeftButton.setText("{");
        bracketRightButton.setText("}");
        backslashButton.setText("|");
        commaButton.setText("<");
        periodButton.setText(">");
        questionMarkButton.setText("?");
        oneButton.setText("!");
        twoButton.setText("@");
        threeButton.setText("#");
        fourButton.setText("$");
        fiveButton.setText("%");
        sixButton.setText("^");
        sevenButton.setText("&");
        eightButton.setText("*");
        nineButton.setText("(");
        zeroButton.setText(")");
        minusButton.setText("_");
        equalButton.setText("+");
        backtickButton.setText("~");
    }

    /**
     * The exact inverse of showUppercaseLabels, restoring the unshifted labels on the same 47
     * buttons. Both methods must list the same buttons, or a key would keep a stale label after a
     * toggle.
     */
    public final void showLowercaseLabels() {
        aButton.setText("a");
        bButton.setText("b");
        cButton.setText("c");
        dButton.setText("d");
        eButton.setText("e");
        fButton.setText("f");
        gButton.setText("g");
        hButton.setText("h");
        iButton.setText("i");
        jButton.setText("j");
        kButton.setText("k");
        lButton.setText("l");
        mButton.setText("m");
        nButton.setText("n");
        oButton.setText("o");
        pButton.setText("p");
        qButton.setText("q");
        rButton.setText("r");
        sButton.setText("s");
        tButton.setText("t");
        uButton.setText("u");
        vButton.setText("v");
        wButton.setText("w");
        xButton.setText("x");
        yButton.setText("y");
        zButton.setText("z");
        semicolonButton.setText(";");
        quoteButton.setText("'");
        bracketLeftButton.setText("[");
        bracketRightButton.setText("]");
        backslashButton.setText("\\");
        commaButton.setText(",");
        periodButton.setText(".");
        questionMarkButton.setText("/");
        oneButton.setText("1");
        twoButton.setText("2");
        threeButton.setText("3");
        fourButton.setText("4");
        fiveButton.setText("5");
        sixButton.setText("6");
        sevenButton.setText("7");
        eightButton.setText("8");
        nineButton.setText("9");
        zeroButton.setText("0");
        minusButton.setText("-");
        equalButton.setText("=");
        backtickButton.setText("`");
    }


    /**
     * Space goes through sendText as "# ;", not through Helpers, so a pending one-shot shift is
     * cleared after the space is sent.
     */
    public void space(View v) {
        sendText(" ");
    }

    /**
     * Sends "#E#" once. No modifier state is kept here, unlike shift, so the key does not change
     * any labels.
     */
    public void ctrl_fn(View v) {
        sendKeyCode("E");
    }

    /**
     * The letter handlers below all follow the same pattern: each passes its own button and this
     * fragment to Helpers.sendButtonText.
     */
    public void q_fn(View v) {

        Helpers.sendButtonText(qButton, this);
    }

    public void w_fn(View v) {
        Helpers.sendButtonText(wButton, this);

    }

    public void e_fn(View v) {
        Helpers.sendButtonText(eButton, this);

    }

    public void r_fn(View v) {
        Helpers.sendButtonText(rButton, this);
    }

    public void t_fn(View v) {
        Helpers.sendButtonText(tButton, this);
    }

    public void y_fn(View v) {
        Helpers.sendButtonText(yButton, this);
    }

    public void u_fn(View v) {
        Helpers.sendButtonText(uButton, this);
    }

    public void i_fn(View v) {
        Helpers.sendButtonText(iButton, this);
    }

    public void o_fn(View v) {
        Helpers.sendButtonText(oButton, this);

    }

    public void p_fn(View v) {
        Helpers.sendButtonText(pButton, this);

    }

    public void a_fn(View v) {
        Helpers.sendButtonText(aButton, this);

    }

    public void s_fn(View v) {
        Helpers.sendButtonText(sButton, this);

    }

    public void d_fn(View v) {
        Helpers.sendButtonText(dButton, this);

    }

    public void f_fn(View v) {
        Helpers.sendButtonText(fButton, this);

    }

    public void g_fn(View v) {
        Helpers.sendButtonText(gButton, this);
    }

    public void h_fn(View v) {
        Helpers.sendButtonText(hButton, this);
    }

    public void j_fn(View v) {
        Helpers.sendButtonText(jButton, this);

    }

    public void k_fn(View v) {
        Helpers.sendButtonText(kButton, this);

    }

    public void l_fn(View v) {
        Helpers.sendButtonText(lButton, this);

    }

    public void z_fn(View v) {
        Helpers.sendButtonText(zButton, this);

    }

    public void x_fn(View v) {
        Helpers.sendButtonText(xButton, this);

    }

    public void c_fn(View v) {
        Helpers.sendButtonText(cButton, this);

    }

    public void v_fn(View v) {
        Helpers.sendButtonText(vButton, this);

    }

    public void b_fn(View v) {
        Helpers.sendButtonText(bButton, this);

    }

    public void n_fn(View v) {
        Helpers.sendButtonText(nButton, this);

    }

    public void m_fn(View v) {
        Helpers.sendButtonText(mButton, this);

    }

    public void cln_fn(View v) {
        Helpers.sendButtonText(commaButton, this);
    }

    public void flstp_fn(View v) {
        Helpers.sendButtonText(periodButton, this);

    }

    public void bckslsh_fn(View v) {
        Helpers.sendButtonText(backslashButton, this);

    }

    public void brcl_fn(View v) {
        Helpers.sendButtonText(bracketLeftButton, this);
    }

    public void brcl2_fn(View v) {
        Helpers.sendButtonText(bracketRightButton, this);

    }

    public void sqot_fn(View v) {
        Helpers.sendButtonText(backtickButton, this);

    }

    // Sends typed text framed as "#text;"
    public void sendText(String text) {
        // If it's connected over Wi-Fi
        try {
            // Wi-Fi takes precedence: when both links report connected, only the Wi-Fi connector
            // gets the message. If the connector were null, the NullPointerException is caught
            // below and Bluetooth is not tried.
            if (WirelessConnectionFragment.connector.connected)
                WirelessConnectionFragment.connector.send("#" + text + ";");

                // If it's Bluetooth
            else if (BluetoothConnectionFragment.connection.running) {
                BluetoothConnectionFragment.connection.sendMessage("#" + text + ";");
            } else {
                // The toast is the only sign of a failed send, because any exception from either
                // link is swallowed by the empty catch.
                Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_SHORT).show();
            }

            // Shift only applies to one character
            if (shiftOn){
                // Runs only after a send has been attempted without an exception. So "a" typed
                // with shift on goes out as "#a;" with the uppercase label state, and then the
                // keyboard drops back to lowercase.
                showLowercaseLabels();
                capsOn = false;
                shiftOn = false;
            }

        } catch (Exception e) {
        }
    }

    // Sends a special key code framed as "#key#"
    public void sendKeyCode(String key) {
        // If it's connected over Wi-Fi
        try {
            // Same link order as sendText, but with "#" on both sides, so F4 goes out as "#a#"
            // while the text "a" goes out as "#a;".
            if (WirelessConnectionFragment.connector.connected)
                WirelessConnectionFragment.connector.send("#" + key + "#");

                // If it's Bluetooth
            else if (BluetoothConnectionFragment.connection.running) {
                BluetoothConnectionFragment.connection.sendMessage("#" + key + "#");
            } else {
                Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    // Sends the pointer position framed as "(x,y)"
    public void sendMouseMove(String position) {
        // Unlike the other senders, this one shows no toast when neither link is up. A drag while
        // disconnected therefore stays silent instead of raising a toast on every move event.
        try {
            if (WirelessConnectionFragment.connector.connected)
                WirelessConnectionFragment.connector.send("(" + position + ")");
            else if (BluetoothConnectionFragment.connection.running)
                BluetoothConnectionFragment.connection.sendMessage("(" + position + ")");
        } catch (Exception e) {
        }
    }

    // Sends a mouse button state framed as ";state;"
    public void sendMouseButton(String state) {
        // Carries "1" for the left press, "2" for the right press and "0" for the release. Every
        // caller shown here follows a press with a release.
        try {
            if (WirelessConnectionFragment.connector.connected)
                WirelessConnectionFragment.connector.send(";" + state + ";");
            else if (BluetoothConnectionFragment.connection.running)
                BluetoothConnectionFragment.connection.sendMessage(";" + state + ";");
            else {
                // This toast also fires on touchpad down and up events when nothing is connected,
                // so a single tap can show it twice.
                Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same pattern as the other digits, passing sixButton, whose label the case
     * toggles switch between "6" and "^".
     */
    public void six_fn(View v) {
        Helpers.sendButtonText(sixButton, this);
    }

    /**
     * Sends "#5#", the code for the up arrow, completing the arrow set "3" to "6".
     */
    public void up(View v) {
        sendKeyCode("5");
    }

}
