package app.content

import a.a.a.a.b_2
import a.a.a.b.a.a_2

class Migration1To2(startVersion: Int, endVersion: Int) : a_2(startVersion, endVersion) {

    /**
     * Runs no statements, so version 1 data passes to version 2 unchanged.
     */
    override fun a(db: b_2) {

    }
}
