/*
 * Lays out delimited text rows as fixed-width columns for printing. addLine only queues raw rows;
 * build splits each row on the separator and hands the pieces to formatColumns, which pads each
 * column to its width. When a column is too wide or holds a newline, formatColumns stores the
 * surplus in the shared overflow map. flushOverflow then turns that map into a continuation line
 * under the same columns, so one input row can print as several lines.
 */
package app.equipment.report;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.android.print.sdk.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打印格式化工具
 */
@SuppressLint("UseSparseArrays")
public class ColumnFormatter
{
    /**
     * Raw rows in the order they were added; nothing clears this list, so calling build again
     * formats the same rows again.
     */
    private List<String> lines = new ArrayList<>();
    /**
     * Overflow text keyed by column index. formatColumns fills it and flushOverflow empties it
     * before the formatting of a row returns.
     */
    private HashMap<Integer, String> map = new HashMap<>();
    /**
     * Widths by column position; positions past the end of this array use 8.
     */
    private int[] cols;
    private boolean rightAligned;
    /**
     * Passed to String.split, so it is read as a regular expression and trailing empty pieces are
     * dropped: "count:;5;" yields two columns, not three.
     */
    private String split;

    /**
     * 构造函数
     *
     * @param split 分隔符
     * @param cols  列宽(未指定的列默认占8字符)
     */
    public ColumnFormatter(String split, @NonNull int[] cols)
    {
        this.split = split;
        this.cols = cols;
    }

    /**
     * 处理一行多列中单列文字过长的问题
     *
     * @param arr - 在addLine中分割format字符串得到的字符串数组
     * @return 处理完的一行字符串
     */
    private String flushOverflow(String[] arr)
    {
        // This runs right after a nested formatColumns call. If that call already flushed and
        // cleared the overflow, returning empty here keeps the overflow line from being emitted
        // twice.
        if (map.isEmpty())
        {
            return "";
        }

        // 按列号存放各列溢出的文字
        String[] bak = new String[arr.length];
        String item, pair;
        Integer index;

        // Rebuilds a row of the same width that holds only the overflow text, each piece at its
        // original column index.
        for (Map.Entry<Integer, String> entry : map.entrySet())
        {
            index = entry.getKey();
            pair = entry.getValue();
            if (index < arr.length)
            {
                bak[index] = pair;
            }
        }

        map.clear();

        // Columns without overflow get a single space, which formatColumns trims to empty and pads
        // out, so each overflow piece stays under its own column.
        for (int i = 0, count = bak.length; i < count; i++)
        {
            item = bak[i];
            if (item == null || item == "")
            {
                bak[i] = " ";
            }
        }

        // Formatting the overflow row can overflow again, which produces further continuation
        // lines until every piece fits.
        return "\n" + formatColumns(bak);
    }

    /**
     * 格式化为一行
     *
     * @param arr 列字符串数组
     * @return 一行字符串
     */
    private String formatColumns(String[] arr)
    {
        StringBuffer sb = new StringBuffer();
        String col, remain;
        int start, last, colSize;

        // Trimmed and shortened values are written back into arr, so each recursive pass starts
        // again from column 0 with the updated pieces.
        for (int i = 0, count = arr.length; i < count; i++)
        {
            // 除去两端空白字符
            col = arr[i] = arr[i].trim();

            // 以\n作为换行符
            start = col.indexOf("\n");

            // The text after the first newline becomes overflow and the row is formatted again.
            // This pass's buffer is discarded, and the result is the re-formatted row plus its
            // continuation line.
            if (start != -1)
            {
                // 保存溢出的部分
                remain = col.substring(start + 1);
                map.put(i, remain);
                // 取得重置当前部分
                col = col.substring(0, start);
                arr[i] = col;
                // 重新构造
                return formatColumns(arr) + flushOverflow(arr);
            }

            last = Utils.getStringCharacterLength(col);
            // 默认列宽
            colSize = 8;
            if (i < cols.length)
            {
                // 设置列宽
                colSize = cols[i];
            }

            // 长度超出则转换为多列格式输出
            if (last > colSize && i != (arr.length - 1))
            {
                // Only columns before the last are cut by width, and the last column always prints
                // in full. getSubLength gives the cut index for colSize, and the rest of the text
                // moves to overflow.
                last = Utils.getSubLength(col, colSize);
                remain = col.substring(last, col.length());
                map.put(i, remain);
                col = col.substring(0, last);
                arr[i] = col;
                return formatColumns(arr) + flushOverflow(arr);
            }

            // Padding is colSize minus the measured width, and a negative difference adds nothing.
            // For example, with widths {12, 10}, a first piece measuring 5 gets 7 spaces, and a
            // last piece gets none.
            if (i == 0)
            {
                // 第一列左对齐
                sb.append(col);
                for (int j = 0; j < colSize - last; j++)
                {
                    sb.append(" ");
                }
            }
            else
            {
                if (rightAligned)
                {
                    // 其余列右对齐
                    for (int j = 0; j < colSize - last; j++)
                    {
                        sb.append(" ");
                    }
                    sb.append(col);
                }
                else
                {
                    // 其余列左对齐
                    sb.append(col);
                    for (int j = 0; j < colSize - last; j++)
                    {
                        // When left-aligned, the last column gets no trailing spaces, so the row
                        // ends at its text.
                        if (i != (arr.length - 1))
                        {
                            sb.append(" ");
                        }
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * 添加一行
     *
     * @param txt 文字
     */
    public void addLine(String txt)
    {
        if (lines != null)
        {
            lines.add(txt);
        }
    }

    /**
     * 输出多行的文字
     *
     * @return 多行文字
     */
    public String build()
    {
        StringBuffer sb = new StringBuffer();

        for (int i = 0, count = lines.size(); i < count; i++)
        {
            // Any continuation lines produced by formatColumns come before this row's closing
            // newline.
            sb.append(formatColumns(lines.get(i).split(split)));
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * 设置除第一列外其余列的对齐方式，默认情况下所有列都左对齐
     *
     * @param alignFlag true 时除第一列外其余列右对齐
     */
    public void setRightAligned(boolean alignFlag)
    {
        // A true value is stored in rightAligned, which formatColumns reads to right-align every
        // column after the first.
        rightAligned = alignFlag;
    }
}
