/*
 * Concrete QR scanner screen; all behaviour comes from BaseQRScannerFragment.
 */
package group.flowbird.mpp.fragments

class QRScannerFragment : BaseQRScannerFragment()
