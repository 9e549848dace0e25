/*
 * Resolves a paper's display name to a relative folder path under "www/" by searching a fixed
 * chain of string-array resources. Each group pairs one array with a folder prefix. The first
 * array that contains the name is chosen, and the name's position in that array then picks the
 * subfolder: sampleN for sample groups, or a year counting down from 2018 for previous-year
 * groups. No state is kept between calls, so each lookup rereads the arrays through
 * Resource.toStringArray and needs no setup order. A name that matches nothing, or that sits past
 * the positions its group tests, yields null.
 */
package com.tutorial.myrobot.data

import com.tutorial.myrobot.R
import libs.utils.Resource

/**
 * Holds no fields and has getPath as its only member, so this object keeps no mutable state
 * between calls.
 */
object QAData {

    /** Maps a paper's display name to its asset folder, or null if the name is unknown. */
    internal fun getPath(fName: String): String? {

        // Starts as null and is set at most once, inside whichever branch matches; the branches
        // form if-else chains, so at most one assignment runs per call.
        var path: String? = null

        // Groups are tried in the order written, and the first array that contains fName claims it
        // even if no index test inside then matches; later groups are never consulted. A display
        // name present in two arrays therefore always resolves through the earlier one, and
        // reordering these blocks can change results. Matching is exact String equality, so a
        // difference in case or whitespace misses.
        if (Resource.toStringArray(R.array.amu_diploma_sample).toList().contains(fName)) {

            // Indices are compared from 0 upward and the first equal element wins, so duplicates
            // within one array map to the lowest index. Because contains already succeeded, fName
            // sits at some index k. The chain stops at k, or runs through the whole tested range
            // only when k lies beyond it, in which case those tested indices exist. So no index
            // here runs past the array end, as long as each call returns the same array.
            if (fName == Resource.toStringArray(R.array.amu_diploma_sample)[0]) {

                // Position n in a sample array maps to folder sample(n+1): element 0 gives sample1
                // here, and element 4 gives sample5.
                path = "www/amu/diploma/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_sample)[1]) {

                // Every returned path is relative, begins with "www/" with no leading slash, and
                // ends with a slash.
                path = "www/amu/diploma/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_sample)[2]) {

                path = "www/amu/diploma/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_sample)[3]) {

                path = "www/amu/diploma/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_sample)[4]) {

                // Element 4 is the last one tested; a name found only at index 5 or later passes
                // the contains check above yet falls through every branch, leaving path null.
                path = "www/amu/diploma/sample_paper/sample5/"

            }
        } else if (Resource.toStringArray(R.array.amu_diploma_previous).toList().contains(fName)) {

            // Previous-year arrays map position n to year 2018 minus n. Example: if fName equals
            // element 1 of amu_diploma_previous, the amu_diploma_sample contains check fails, this
            // group's contains succeeds, index 0 differs, index 1 matches, and the result is
            // "www/amu/diploma/previous_yr_paper/2017/".
            if (fName == Resource.toStringArray(R.array.amu_diploma_previous)[0]) {

                path = "www/amu/diploma/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_previous)[1]) {

                path = "www/amu/diploma/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_previous)[2]) {

                path = "www/amu/diploma/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_previous)[3]) {

                path = "www/amu/diploma/previous_yr_paper/2015/"

            } else if (fName == Resource.toStringArray(R.array.amu_diploma_previous)[4]) {

                // Index 4 maps to 2014, the oldest year any five-position group reaches.
                path = "www/amu/diploma/previous_yr_paper/2014/"

            }
        } else if (Resource.toStringArray(R.array.amu_xi_sample).toList().contains(fName)) {

            // The array is named amu_xi_sample but its folders sit under classX1; the resource
            // name and the folder segment are separate strings, so changing one does not change
            // the other.
            if (fName == Resource.toStringArray(R.array.amu_xi_sample)[0]) {

                path = "www/amu/classX1/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_sample)[1]) {

                path = "www/amu/classX1/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_sample)[2]) {

                path = "www/amu/classX1/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_sample)[3]) {

                path = "www/amu/classX1/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_sample)[4]) {

                path = "www/amu/classX1/sample_paper/sample5/"

            }

        } else if (Resource.toStringArray(R.array.amu_xi_Previous).toList().contains(fName)) {

            // Resource names keep their mixed case as declared, such as amu_xi_Previous with a
            // capital P, so references here must match that spelling exactly.
            if (fName == Resource.toStringArray(R.array.amu_xi_Previous)[0]) {

                path = "www/amu/classX1/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_Previous)[1]) {

                path = "www/amu/classX1/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_Previous)[2]) {

                path = "www/amu/classX1/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_Previous)[3]) {

                path = "www/amu/classX1/previous_yr_paper/2015/"

            } else if (fName == Resource.toStringArray(R.array.amu_xi_Previous)[4]) {

                path = "www/amu/classX1/previous_yr_paper/2014/"

            }
        } else if (Resource.toStringArray(R.array.amu_ix_Previous).toList().contains(fName)) {

            // For the amu classIX pair, the previous-year array is checked before the sample
            // array, the reverse of the diploma and classX1 pairs; the order only matters for
            // names that appear in both arrays.
            if (fName == Resource.toStringArray(R.array.amu_ix_Previous)[0]) {

                path = "www/amu/classIX/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_Previous)[1]) {

                path = "www/amu/classIX/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_Previous)[2]) {

                path = "www/amu/classIX/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_Previous)[3]) {

                path = "www/amu/classIX/previous_yr_paper/2015/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_Previous)[4]) {

                path = "www/amu/classIX/previous_yr_paper/2014/"

            }
        } else if (Resource.toStringArray(R.array.amu_ix_sample).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.amu_ix_sample)[0]) {

                path = "www/amu/classIX/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_sample)[1]) {

                path = "www/amu/classIX/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_sample)[2]) {

                path = "www/amu/classIX/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_sample)[3]) {

                path = "www/amu/classIX/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.amu_ix_sample)[4]) {

                path = "www/amu/classIX/sample_paper/sample5/"

            }

        } else if (Resource.toStringArray(R.array.jmi_ix_Previous).toList().contains(fName)) {

            // The jmi groups follow with the same shape: a contains check, then positions 0 to 4
            // mapped to years 2018 through 2014 or to sample1 through sample5.
            if (fName == Resource.toStringArray(R.array.jmi_ix_Previous)[0]) {

                path = "www/jmi/classIX/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ix_Previous)[1]) {

                path = "www/jmi/classIX/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ix_Previous)[2]) {

                path = "www/jmi/classIX/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ix_Previous)[3]) {

                path = "www/jmi/classIX/previous_yr_paper/2015/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ix_Previous)[4]) {

                path = "www/jmi/classIX/previous_yr_paper/2014/"

            }

        } else if (Resource.toStringArray(R.array.jmi_diploma_sample).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.jmi_diploma_sample)[0]) {

                path = "www/jmi/diploma/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_sample)[1]) {

                path = "www/jmi/diploma/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_sample)[2]) {

                path = "www/jmi/diploma/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_sample)[3]) {

                path = "www/jmi/diploma/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_sample)[4]) {

                path = "www/jmi/diploma/sample_paper/sample5/"

            }

        } else if (Resource.toStringArray(R.array.jmi_diploma_previous).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.jmi_diploma_previous)[0]) {

                path = "www/jmi/diploma/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_previous)[1]) {

                path = "www/jmi/diploma/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_previous)[2]) {

                path = "www/jmi/diploma/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_previous)[3]) {

                path = "www/jmi/diploma/previous_yr_paper/2015/"

            } else if (fName == Resource.toStringArray(R.array.jmi_diploma_previous)[4]) {

                path = "www/jmi/diploma/previous_yr_paper/2014/"

            }

        } else if (Resource.toStringArray(R.array.jmi_x1_sample).toList().contains(fName)) {

            // jmi_x1_sample resolves to classX1 folders, the same folder segment the amu groups
            // use.
            if (fName == Resource.toStringArray(R.array.jmi_x1_sample)[0]) {

                path = "www/jmi/classX1/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_sample)[1]) {

                path = "www/jmi/classX1/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_sample)[2]) {

                path = "www/jmi/classX1/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_sample)[3]) {

                path = "www/jmi/classX1/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_sample)[4]) {

                path = "www/jmi/classX1/sample_paper/sample5/"

            }

        } else if (Resource.toStringArray(R.array.jmi_x1_previous).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.jmi_x1_previous)[0]) {

                path = "www/jmi/classX1/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_previous)[1]) {

                path = "www/jmi/classX1/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_previous)[2]) {

                path = "www/jmi/classX1/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_previous)[3]) {

                path = "www/jmi/classX1/previous_yr_paper/2015/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_previous)[4]) {

                path = "www/jmi/classX1/previous_yr_paper/2014/"

            }

        } else if (Resource.toStringArray(R.array.jmi_1x_sample).toList().contains(fName)) {

            // Although named jmi_1x_sample, this array resolves to classIX sample folders.
            if (fName == Resource.toStringArray(R.array.jmi_1x_sample)[0]) {

                path = "www/jmi/classIX/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.jmi_1x_sample)[1]) {

                path = "www/jmi/classIX/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.jmi_1x_sample)[2]) {

                path = "www/jmi/classIX/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.jmi_1x_sample)[3]) {

                path = "www/jmi/classIX/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.jmi_1x_sample)[4]) {

                path = "www/jmi/classIX/sample_paper/sample5/"

            }

        } else if (Resource.toStringArray(R.array.jmi_ba_hons_previous).toList().contains(fName)) {

            // Only positions 0 to 2 are tested here, covering 2018 down to 2016, so an element at
            // index 3 or beyond in jmi_ba_hons_previous returns null. The next two groups test the
            // same three positions.
            if (fName == Resource.toStringArray(R.array.jmi_ba_hons_previous)[0]) {

                path = "www/jmi/ba_hons/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ba_hons_previous)[1]) {

                path = "www/jmi/ba_hons/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ba_hons_previous)[2]) {

                path = "www/jmi/ba_hons/previous_yr_paper/2016/"

            }

        } else if (Resource.toStringArray(R.array.jmi_x1_arts_previous).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.jmi_x1_arts_previous)[0]) {

                path = "www/jmi/x1_arts/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_arts_previous)[1]) {

                path = "www/jmi/x1_arts/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_arts_previous)[2]) {

                // Example: element 2 of jmi_x1_arts_previous resolves to
                // "www/jmi/x1_arts/previous_yr_paper/2016/", the oldest year this group reaches.
                path = "www/jmi/x1_arts/previous_yr_paper/2016/"

            }

        } else if (Resource.toStringArray(R.array.jmi_x1_commerce_previous).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.jmi_x1_commerce_previous)[0]) {

                path = "www/jmi/x1_commerce/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_commerce_previous)[1]) {

                path = "www/jmi/x1_commerce/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_x1_commerce_previous)[2]) {

                path = "www/jmi/x1_commerce/previous_yr_paper/2016/"

            }

        } else if (Resource.toStringArray(R.array.jmi_mba_previous).toList().contains(fName)) {

            // This group and jmi_ba_previous test four positions, 0 to 3, giving years 2018 down
            // to 2015; index 4 or later returns null.
            if (fName == Resource.toStringArray(R.array.jmi_mba_previous)[0]) {

                path = "www/jmi/mba/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_mba_previous)[1]) {

                path = "www/jmi/mba/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_mba_previous)[2]) {

                path = "www/jmi/mba/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.jmi_mba_previous)[3]) {

                path = "www/jmi/mba/previous_yr_paper/2015/"

            }

        } else if (Resource.toStringArray(R.array.jmi_ba_previous).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.jmi_ba_previous)[0]) {

                path = "www/jmi/ba/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ba_previous)[1]) {

                path = "www/jmi/ba/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ba_previous)[2]) {

                path = "www/jmi/ba/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.jmi_ba_previous)[3]) {

                path = "www/jmi/ba/previous_yr_paper/2015/"

            }

        } else if (Resource.toStringArray(R.array.cbse_x_math_sample).toList().contains(fName)) {

            // The cbseX groups insert a subject folder, math or science, between the cbseX prefix
            // and the paper-type folder.
            if (fName == Resource.toStringArray(R.array.cbse_x_math_sample)[0]) {

                path = "www/cbseX/math/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_sample)[1]) {

                path = "www/cbseX/math/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_sample)[2]) {

                path = "www/cbseX/math/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_sample)[3]) {

                path = "www/cbseX/math/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_sample)[4]) {

                path = "www/cbseX/math/sample_paper/sample5/"

            }
        } else if (Resource.toStringArray(R.array.cbse_x_math_previous).toList().contains(fName)) {

            // The same year rule applies: element 3 of cbse_x_math_previous gives
            // "www/cbseX/math/previous_yr_paper/2015/".
            if (fName == Resource.toStringArray(R.array.cbse_x_math_previous)[0]) {

                path = "www/cbseX/math/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_previous)[1]) {

                path = "www/cbseX/math/previous_yr_paper/2017/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_previous)[2]) {

                path = "www/cbseX/math/previous_yr_paper/2016/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_previous)[3]) {

                path = "www/cbseX/math/previous_yr_paper/2015/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_math_previous)[4]) {

                path = "www/cbseX/math/previous_yr_paper/2014/"

            }
        } else if (Resource.toStringArray(R.array.cbse_x_science_sample).toList().contains(fName)) {

            if (fName == Resource.toStringArray(R.array.cbse_x_science_sample)[0]) {

                path = "www/cbseX/science/sample_paper/sample1/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_science_sample)[1]) {

                path = "www/cbseX/science/sample_paper/sample2/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_science_sample)[2]) {

                path = "www/cbseX/science/sample_paper/sample3/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_science_sample)[3]) {

                path = "www/cbseX/science/sample_paper/sample4/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_science_sample)[4]) {

                path = "www/cbseX/science/sample_paper/sample5/"

            }

        } else if (Resource.toStringArray(R.array.cbse_x_science_previous).toList().contains(fName)) {

            // This is the final group. A name absent from every earlier array and from this one
            // skips all branches, and path stays null.
            if (fName == Resource.toStringArray(R.array.cbse_x_science_previous)[0]) {

                path = "www/cbseX/science/previous_yr_paper/2018/"

            } else if (fName == Resource.toStringArray(R.array.cbse_x_science_previous)[1]) {

                path = "www/cbseX/science/previous_yr_paper/2017/"

            }  else if (fName == Resource.toStringArray(R.array.cbse_x_science_previous)[2]) {

                path = "www/cbseX/science/previous_yr_paper/2016/"

            }  else if (fName == Resource.toStringArray(R.array.cbse_x_science_previous)[3]) {

                path = "www/cbseX/science/previous_yr_paper/2015/"

            }  else if (fName == Resource.toStringArray(R.array.cbse_x_science_previous)[4]) {

                path = "www/cbseX/science/previous_yr_paper/2014/"

            }

        }

        // Returns null for unknown names instead of throwing, so each caller has to handle the
        // null case before using the path.
        return path

    }
}
