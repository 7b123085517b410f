/*
 * Stand-in for AhoyOnboarder's AhoyOnboarderCard (obfuscated com.codemybrainsout.onboarder.c): one
 * onboarding page with title, description and image resource. Colours are colour resource ids:
 * a(int) = setTitleColor, b(int) = setDescriptionColor, c(int) = setBackgroundColor (of the card).
 */
package com.codemybrainsout.onboarder;

public class c {
    final String title;
    final String description;
    final int imageRes;
    int titleColorRes;
    int descriptionColorRes;
    int backgroundColorRes;

    public c(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }

    public void a(int titleColorRes) {
        this.titleColorRes = titleColorRes;
    }

    public void b(int descriptionColorRes) {
        this.descriptionColorRes = descriptionColorRes;
    }

    public void c(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }
}
