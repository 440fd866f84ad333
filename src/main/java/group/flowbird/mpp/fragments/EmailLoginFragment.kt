/*
 * Email login screen; all of its behaviour comes from BaseEmailLoginFragment.
 */
package group.flowbird.mpp.fragments

class EmailLoginFragment : BaseEmailLoginFragment()
