/*
 * A fragment that shows a fixed test layout and is created through newInstance, which gives it the
 * caller's bundle entries as its arguments.
 */
package com.dortatia.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class TestFragment : Fragment() {

    companion object {
        fun newInstance(bundle: Bundle): TestFragment {
            // Keys are copied into a new Bundle, so adding or removing keys in the caller's bundle
            // afterwards leaves the arguments unchanged.
            val args = Bundle()
            args.putAll(bundle)

            val fragment = TestFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the layout's root layout parameters are not applied.
        return inflater.inflate(R.layout.fragment_test, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
